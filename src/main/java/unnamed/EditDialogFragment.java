/*
 * Builds a title-less, full-width dialog for editing one WordEntry. It inflates the layout, wires
 * the copy, save, delete, share and close buttons to listeners that each receive this fragment,
 * and fills the text box from the entry passed in the arguments. The fields those listeners can
 * reach are only set once onCreateDialog has run.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.melbeno.eng2talugu.R;

public class EditDialogFragment extends DialogFragment
{
	public EditText editText;
	public WordEntry item;
	public int position;
	public ImageButton copyButton;
	public ImageButton saveButton;
	public ImageButton deleteButton;
	public ImageButton shareButton;
	public AppCompatButton closeButton;
	public EditDialogListener listener;
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(this.getActivity());
		if (dialog.getWindow() != null) {
			// The no-title feature has to be requested before setContentView, which is why this
			// step comes first.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		dialog.setContentView(R.layout.dialog_edit);
		this.editText = dialog.findViewById(R.id.edit_text);
		this.copyButton = dialog.findViewById(R.id.btn_dialog_copy);
		this.saveButton = dialog.findViewById(R.id.btn_dialog_save);
		this.deleteButton = dialog.findViewById(R.id.btn_dialog_delete);
		this.shareButton = dialog.findViewById(R.id.btn_dialog_share);
		this.closeButton = dialog.findViewById(R.id.btn_dialog_close);
		this.copyButton.setOnClickListener(new CopyClickListener(this));
		this.saveButton.setOnClickListener(new SaveClickListener(this));
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));
		this.shareButton.setOnClickListener(new CopyItemClickListener(this));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
		final Bundle data = this.getArguments();
		if (data != null) {
			// The "item" argument is cast to WordEntry, so it must have been stored under that key
			// as a WordEntry; without arguments an empty entry at position 0 is used instead.
			this.item = (WordEntry)data.get("item");
			this.position = data.getInt("position");
		}
		else {
			this.item = new WordEntry();
			this.position = 0;
		}
		this.editText.append(this.item.translatedText);
		// Full width, wrapped height
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copying the current attributes keeps every other window setting and overrides only width
		// and height, which are applied after show().
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}
	
	public interface EditDialogListener
	{
	}
}
