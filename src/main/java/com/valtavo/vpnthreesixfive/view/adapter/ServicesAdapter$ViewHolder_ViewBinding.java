/*
 * Binds the five child views of a service row to the row holder. The constructor looks each view
 * up by id and stores it in the holder's fields. unbind clears those fields and the target, and a
 * second unbind call throws.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class ServicesAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public ServicesAdapter.ViewHolder target;
  
  public ServicesAdapter$ViewHolder_ViewBinding(final ServicesAdapter.ViewHolder viewHolder, final View view) {
    this.target = viewHolder;
    // Each required lookup throws an exception naming the field if the id is missing from the row
    // or the view has another type, so adapter_multiple_services must contain all five ids with
    // these types.
    viewHolder.serviceName = Utils.findRequiredViewAsType(view, R.id.tv_service_name, "field 'serviceName'", TextView.class);
    viewHolder.rl_main_service_box = Utils.findRequiredViewAsType(view, R.id.rl_main_service_box, "field 'rl_main_service_box'", RelativeLayout.class);
    viewHolder.rl_background_1 = Utils.findRequiredViewAsType(view, R.id.rl_background_1, "field 'rl_background_1'", CardView.class);
    viewHolder.tvDueDate = Utils.findRequiredViewAsType(view, R.id.tv_due_date, "field 'tvDueDate'", TextView.class);
    viewHolder.textview_active = Utils.findRequiredViewAsType(view, R.id.textview_active, "field 'textview_active'", TextView.class);
  }
  
  @Override
  public void unbind() {
    // The target doubles as the bound flag: once it is null, the binding has already been
    // released.
    final ServicesAdapter.ViewHolder b = this.target;
    if (b != null) {
      this.target = null;
      b.serviceName = null;
      b.rl_main_service_box = null;
      b.rl_background_1 = null;
      b.tvDueDate = null;
      b.textview_active = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
