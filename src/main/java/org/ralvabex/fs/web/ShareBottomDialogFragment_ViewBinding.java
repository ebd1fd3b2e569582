/*
 * ButterKnife binding for the share sheet. It looks up four required views in the given source,
 * stores each one and sends its clicks through a debouncing listener to onViewClicked, which
 * chooses the action by view id. unbind detaches all four listeners and clears the references;
 * after that target is null and a second call throws IllegalStateException.
 */
package org.ralvabex.fs.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShareBottomDialogFragment_ViewBinding implements Unbinder {
   private ShareBottomDialogFragment target;

   private View dialogShareWechatView;

   private View dialogShareWechatMomentView;

   private View dialogShareWechatFavView;

   private View dialogShareCancelView;

   @UiThread
   public ShareBottomDialogFragment_ViewBinding(ShareBottomDialogFragment target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.dialog_share_wechat, "method 'onViewClicked'");
      dialogShareWechatView = view;
      // The debouncing listener ignores further clicks until the main thread re-enables it, so a
      // double tap triggers only one share.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = Utils.findRequiredView(source, R.id.dialog_share_wechat_moment, "method 'onViewClicked'");
      dialogShareWechatMomentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = Utils.findRequiredView(source, R.id.dialog_share_wechat_fav, "method 'onViewClicked'");
      dialogShareWechatFavView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      // The cancel view uses the same handler; onViewClicked dismisses the sheet for this id.
      view = Utils.findRequiredView(source, R.id.dialog_share_cancel, "method 'onViewClicked'");
      dialogShareCancelView = view;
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
      // Guards against unbinding twice; the fragment calls this from onDestroyView.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;

      dialogShareWechatView.setOnClickListener(null);
      dialogShareWechatView = null;
      dialogShareWechatMomentView.setOnClickListener(null);
      dialogShareWechatMomentView = null;
      dialogShareWechatFavView.setOnClickListener(null);
      dialogShareWechatFavView = null;
      dialogShareCancelView.setOnClickListener(null);
      dialogShareCancelView = null;
   }
}
