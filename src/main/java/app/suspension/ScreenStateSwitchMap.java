/*
 * Lookup tables that turn a ScreenTransWindow.screenState ordinal into a small case number so a
 * switch can branch on an int. The first table maps NORMAL, MOVING and COPY_TRANS to 1, 2 and 3,
 * and the second maps only COPY_TRANS to 1. Unlisted states keep the array default of 0, which
 * reaches no numbered case.
 */
package app.suspension;

import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 1, 15})
public final class ScreenStateSwitchMap {
    // Sized by values().length so every ordinal is a valid index.
    public static final int[] $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState = new int[ScreenTransWindow.screenState.values().length];
    public static final int[] $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState$;

    static {
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState[ScreenTransWindow.screenState.STATUS_NORMAL.ordinal()] = 1;
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState[ScreenTransWindow.screenState.STATUS_MOVING.ordinal()] = 2;
        ScreenTransWindow.screenState state = ScreenTransWindow.screenState.STATUS_COPY_TRANS;
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState[state.ordinal()] = 3;
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState$ = new int[ScreenTransWindow.screenState.values().length];
        $SwitchMap$com$kiwi$universal$inputmethod$input$suspension$ScreenTransWindow$screenState$[state.ordinal()] = 1;
    }
}
