/*
 * Holds the views of layout_calculator_activity: a LinearLayout root, the result row, a
 * RecyclerView and two AutoFitTextView fields for the equation and the result. bind checks
 * ll_result first, then takes the root as llRoot, then checks rv_calculate, tv_equation and
 * tv_result. It throws NullPointerException with the name of the first missing id. inflate creates
 * the tree and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.AutoFitTextview.AutoFitTextView;

public final class CalculatorActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llResult;

    /**
     * Not looked up by id. bind sets it to the root view itself, so llRoot and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rvCalculate;

    @NonNull
    public final AutoFitTextView tvEquation;

    @NonNull
    public final AutoFitTextView tvResult;

    private CalculatorActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llResult,
                                      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvCalculate,
                                      @NonNull AutoFitTextView tvEquation, @NonNull AutoFitTextView tvResult) {
        this.rootView = rootView;
        this.llResult = llResult;
        this.llRoot = llRoot;
        this.rvCalculate = rvCalculate;
        this.tvEquation = tvEquation;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalculatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalculatorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. The conditional addView does the attaching, and
        // it throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.layout_calculator_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalculatorActivityBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_result;
            LinearLayout llResult = rootView.findViewById(id);
            if (llResult == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout passes the
            // ll_result check and then throws ClassCastException here, before rv_calculate is
            // checked. If ll_result is missing, the NullPointerException comes first instead.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.rv_calculate;
            RecyclerView rvCalculate = rootView.findViewById(id);
            if (rvCalculate == null) {
                break missingId;
            }

            // findViewById infers AutoFitTextView from the assignment. A view of another class
            // under tv_equation fails with ClassCastException rather than taking the missing-view
            // path.
            id = R.id.tv_equation;
            AutoFitTextView tvEquation = rootView.findViewById(id);
            if (tvEquation == null) {
                break missingId;
            }

            id = R.id.tv_result;
            AutoFitTextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            return new CalculatorActivityBinding((LinearLayout) rootView, llResult, llRoot, rvCalculate,
                    tvEquation, tvResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
