package unnamed;

import android.text.Editable;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.ViewEvent;

/**
 * Immutable event carrying the view and its Editable after a text change. equals and hashCode use
 * the same two fields, so equal events always hash alike.
 */
public final class TextViewAfterTextChangeEvent extends ViewEvent<TextView> {
  public static TextViewAfterTextChangeEvent of(TextView textView,
      Editable editable) {
    return new TextViewAfterTextChangeEvent(textView, editable);
  }

  private final Editable editable;

  private TextViewAfterTextChangeEvent(TextView view, Editable editable) {
    super(view);
    this.editable = editable;
  }

  public Editable getEditable() {
    return editable;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TextViewAfterTextChangeEvent)) return false;
    TextViewAfterTextChangeEvent other = (TextViewAfterTextChangeEvent) o;
    // The view is compared by identity and the Editable by its own equals, so events only match
    // for the same view instance.
    return other.view() == view() && editable.equals(other.editable);
  }

  @Override public int hashCode() {
    int result = 17;
    result = result * 37 + view().hashCode();
    result = result * 37 + editable.hashCode();
    return result;
  }

  @Override public String toString() {
    return
        "TextViewAfterTextChangeEvent{"
            + "editable=" + editable
            + ", view=" + view() + "}";
  }
}
