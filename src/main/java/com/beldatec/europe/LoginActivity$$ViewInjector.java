/*
 * Wires LoginActivity's email and password fields and its two click targets after the base class
 * bindings, and clears the two fields again in reset.
 */
package com.beldatec.europe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewInjector<T extends LoginActivity> extends BaseActivity$$ViewInjector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so anything BaseActivity's injector sets is in place before
    // these.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    // The commit button and the register view both feed the same onClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etRegist, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields are nulled here; the click listeners stay on their views.
   */
  public void reset(T target) {
    super.reset(target);

    target.etEmail = null;
    target.etPwd = null;
  }
}
