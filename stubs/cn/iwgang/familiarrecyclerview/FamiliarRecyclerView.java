/*
 * Stand-in for cn.iwgang.familiarrecyclerview.FamiliarRecyclerView (FamiliarRecyclerView library), which no registry reachable here
 * serves. Only what the project's layouts and code use: the view itself.
 */
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class FamiliarRecyclerView extends RecyclerView {

  public FamiliarRecyclerView(Context context) {
    super(context);
  }

  public FamiliarRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
