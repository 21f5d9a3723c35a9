/*
 * Stand-in for MagicIndicator's IPagerNavigator (JitPack only): what a MagicIndicator shows and feeds with the
 * pager's scroll and selection.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
