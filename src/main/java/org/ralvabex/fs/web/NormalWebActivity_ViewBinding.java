/*
 * ButterKnife binding that finds the share, forward and back views and sends their clicks through
 * debouncing listeners to onViewClicked. The views are kept in fields so unbind can detach their
 * listeners; unbind works once, and a second call throws.
 */
package org.ralvabex.fs.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class NormalWebActivity_ViewBinding implements Unbinder {
   private NormalWebActivity target;

   private View shareView;

   private View goView;

   private View backView;

   @UiThread
   public NormalWebActivity_ViewBinding(NormalWebActivity target) {
      // The one-argument form searches the whole window decor view, so the ids must be inside the
      // activity's content.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public NormalWebActivity_ViewBinding(final NormalWebActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is missing; the string names the bound method in that
      // error message.
      view = Utils.findRequiredView(source, R.id.normal_web_share, "method 'onViewClicked'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = Utils.findRequiredView(source, R.id.normal_web_go, "method 'onViewClicked'");
      goView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = Utils.findRequiredView(source, R.id.normal_web_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared first, so the check above rejects any repeated call.
      target = null;

      shareView.setOnClickListener(null);
      shareView = null;
      goView.setOnClickListener(null);
      goView = null;
      backView.setOnClickListener(null);
      backView = null;
   }
}
