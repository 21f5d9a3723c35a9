/*
 * Stand-in for MagicIndicator's IPagerTitleView (JitPack only): a tab title told when it is selected or left.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Unlike the library, there are no onEnter or onLeave scroll callbacks.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
