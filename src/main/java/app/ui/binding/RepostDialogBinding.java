/*
 * Binds either of two dialog layouts to one shared set of fields and tells them apart by
 * layoutVariant. inflate reads only the repost_dialog layout and uses the ten-argument constructor
 * that takes two radio buttons. The other constructor takes a ScaleRatingBar and serves a layout
 * whose views its caller finds. Because both constructors fill the same fields, each field has the
 * widest type both layouts share, View or ViewGroup, and code reading a field must cast it for the
 * layout in hand.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.ScaleRatingBar;

import statussaver.statusdownloader.save.wa.status.storysaver.R;

public final class RepostDialogBinding implements ViewBinding {
  // Which layout this binding holds: 0 the one with a rating bar, 1 the repost dialog
  public final int layoutVariant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View doneButton;

  @NonNull
  public final View firstRadio;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final View secondRadio;

  @NonNull
  public final ViewGroup secondLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Repost layout: r1 and r2 fill the radio fields, and the two ConstraintLayouts that wrap them
   * fill firstLayout and secondLayout.
   */
  public RepostDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton btnDone, @NonNull final ImageView firstIcon,
      @NonNull final TextView firstTxt, @NonNull final RadioButton r1,
      @NonNull final RadioButton r2, @NonNull final ConstraintLayout radioButton1,
      @NonNull final ConstraintLayout radioButton2, @NonNull final ImageView secondIcon,
      @NonNull final TextView secondTxt) {
    this.layoutVariant = 1;
    this.rootView = rootView;
    this.doneButton = btnDone;
    this.firstIcon = firstIcon;
    this.firstText = firstTxt;
    this.firstRadio = r1;
    this.secondRadio = r2;
    this.firstLayout = radioButton1;
    this.secondLayout = radioButton2;
    this.secondIcon = secondIcon;
    this.secondText = secondTxt;
  }

  /**
   * Rating layout: the fields are filled by position, not by parameter name. For example, the
   * ImageView parameter named secondTxt lands in firstIcon, the ImageView named r1 lands in
   * secondRadio, and the ScaleRatingBar named r2 lands in secondLayout.
   */
  public RepostDialogBinding(@NonNull final ConstraintLayout rootView, @NonNull final View btnDone,
      @NonNull final View firstIcon, @NonNull final ConstraintLayout radioButton1,
      @NonNull final ImageView secondTxt, @NonNull final ImageView secondIcon,
      @NonNull final ImageView r1, @NonNull final ScaleRatingBar r2, @NonNull final TextView txt,
      @NonNull final TextView firstTxt) {
    this.layoutVariant = 0;
    this.rootView = rootView;
    this.doneButton = btnDone;
    this.firstRadio = firstIcon;
    this.firstLayout = radioButton1;
    this.firstIcon = secondTxt;
    this.secondIcon = secondIcon;
    this.secondRadio = r1;
    this.secondLayout = r2;
    this.firstText = txt;
    this.secondText = firstTxt;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every variant goes to the default branch, so both layouts return the same rootView field.
    switch (layoutVariant) {
      default:
        return rootView;
    }
  }

  @NonNull
  public static RepostDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent or attachment, so the tree stands alone until the caller places
    // it.
    final View view = inflater.inflate(R.layout.repost_dialog, null, false);
    int i;
    // The lookups run as a fixed chain, where each is tried only after the one before it
    // succeeded. i is set to the id being looked up, so the first missing view decides the
    // message; if btn_done and first_icon exist but first_txt does not, i ends as first_txt.
    final AppCompatButton btnDone = ViewBindings.findChildViewById(view, R.id.btn_done);
    if (btnDone == null) {
      i = R.id.btn_done;
    } else {
      i = R.id.first_icon;
      final ImageView firstIcon = ViewBindings.findChildViewById(view, R.id.first_icon);
      if (firstIcon == null) {
        i = R.id.first_icon;
      } else {
        i = R.id.first_txt;
        final TextView firstTxt = ViewBindings.findChildViewById(view, R.id.first_txt);
        if (firstTxt == null) {
          i = R.id.first_txt;
        } else {
          i = R.id.r1;
          final RadioButton r1 = ViewBindings.findChildViewById(view, R.id.r1);
          if (r1 == null) {
            i = R.id.r1;
          } else {
            i = R.id.r2;
            final RadioButton r2 = ViewBindings.findChildViewById(view, R.id.r2);
            if (r2 == null) {
              i = R.id.r2;
            } else {
              i = R.id.radioButton1;
              final ConstraintLayout radioButton1 = ViewBindings.findChildViewById(view, R.id.radioButton1);
              if (radioButton1 == null) {
                i = R.id.radioButton1;
              } else {
                i = R.id.radioButton2;
                final ConstraintLayout radioButton2 = ViewBindings.findChildViewById(view, R.id.radioButton2);
                if (radioButton2 == null) {
                  i = R.id.radioButton2;
                } else {
                  i = R.id.second_icon;
                  final ImageView secondIcon = ViewBindings.findChildViewById(view, R.id.second_icon);
                  if (secondIcon == null) {
                    i = R.id.second_icon;
                  } else {
                    i = R.id.second_txt;
                    final TextView secondTxt = ViewBindings.findChildViewById(view, R.id.second_txt);
                    if (secondTxt == null) {
                      i = R.id.second_txt;
                    } else {
                      i = R.id.txt;
                      // txt must be present, but the constructor takes no text beyond firstTxt and
                      // secondTxt, so txt is checked and then dropped.
                      final TextView txt = ViewBindings.findChildViewById(view, R.id.txt);
                      if (txt == null) {
                        i = R.id.txt;
                      } else {
                        // The cast assumes repost_dialog's root is a ConstraintLayout and throws
                        // ClassCastException otherwise.
                        return new RepostDialogBinding((ConstraintLayout) view, btnDone, firstIcon, firstTxt, r1, r2, radioButton1, radioButton2, secondIcon, secondTxt);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    final String missingId = view.getResources().getResourceName(i);
    // Reached only when a lookup returned null; the message carries the full resource name for id
    // i.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
