/*
 * Lookup table from ScreenTransWindow.screenState ordinals to case numbers: MOVING is 1 and NORMAL
 * is 2, the reverse of the first table in ScreenStateSwitchMap. Every other state stays 0 and
 * reaches no numbered case.
 */
package app.suspension;

import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 1, 15})
public final class ScreenStateSwitchMapAlt {
    public static final int[] $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState = new int[ScreenTransWindow.screenState.values().length];

    static {
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState[ScreenTransWindow.screenState.STATUS_MOVING.ordinal()] = 1;
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState[ScreenTransWindow.screenState.STATUS_NORMAL.ordinal()] = 2;
    }
}
