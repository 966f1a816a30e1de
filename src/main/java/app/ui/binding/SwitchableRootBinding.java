/*
 * Holds a root ViewGroup plus a title, an action button, a secondary container, a footer view and
 * a footer button, with an int kind that selects how getRoot casts the root. The constructor sets
 * kind to 1, so instances built through it return the root through the LinearLayout branch.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
   public final int kind;
   public final View actionButton;
   public final View footerButton;
   public final View footerView;
   public final ViewGroup root;
   public final ViewGroup secondaryContainer;
   public final TextView titleText;

   @Override
   public final View getRoot() {
      // kind 0 has a ConstraintLayout root, every other kind a LinearLayout
      switch (this.kind) {
         case 0:
            return (ConstraintLayout) this.root;
         default:
            return (LinearLayout) this.root;
      }
   }

   public SwitchableRootBinding(LinearLayout root, TextView titleText, Button actionButton, LinearLayout secondaryContainer, LinearLayout footerView, Button footerButton) {
      // The fields are declared with the wider View and ViewGroup types, so callers reading
      // actionButton or footerButton get a View and must cast it back to Button themselves.
      this.kind = 1;
      this.root = root;
      this.titleText = titleText;
      this.actionButton = actionButton;
      this.secondaryContainer = secondaryContainer;
      this.footerView = footerView;
      this.footerButton = footerButton;
   }
}
