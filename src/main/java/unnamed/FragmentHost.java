/*
 * Abstract base for an object that hosts fragments for a FragmentActivity. The constructor fixes
 * the activity, which also serves as the context, along with a Handler and a FragmentManager.
 * Subclasses supply the host object of type E and a layout inflater. They also provide the
 * callbacks through which fragments start activities or intent senders, request permissions, query
 * window animations and decide on saving state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainer;
import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHost<E> extends FragmentContainer
{
	public final Activity activity;
	public final Context context;
	public final int flags;
	public final Handler handler;
	public final FragmentManager fragmentManager;
	
	public FragmentHost(final FragmentActivity activity) {
        // The no-argument Handler binds to the Looper of the constructing thread, so the host must
        // be created on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        this.fragmentManager = new FragmentManager() {};
        this.activity = activity;
        // A null activity makes checkNotNull throw with the message "context == null" before the
        // constructor finishes, even though the field was already assigned.
        Preconditions.checkNotNull(activity, "context == null");
        this.context = activity;
        Preconditions.checkNotNull(handler, "handler == null");
        this.handler = handler;
        // flags is always 0 for hosts built through this constructor.
        this.flags = 0;
    }
	
	public abstract E onGetHost();
	
	public abstract LayoutInflater onGetLayoutInflater();
	
	public abstract boolean onShouldSaveFragmentState(final Fragment fragment);
	
	public abstract boolean onHasWindowAnimations();
	
	public abstract int onGetWindowAnimations();
	
	public abstract void onAttachFragment(final Fragment fragment);
	
	public abstract void onSupportInvalidateOptionsMenu();
	
	public abstract void onStartActivityFromFragment(final Fragment fragment, @SuppressLint({"UnknownNullness"}) final Intent intent, final int requestCode, final Bundle options);
	
	public abstract void onStartIntentSenderFromFragment(final Fragment fragment, @SuppressLint({"UnknownNullness"}) final IntentSender intentSender, final int requestCode, final Intent fillInIntent, final int flagsMask, final int flagsValues, final int extraFlags, final Bundle options) throws IntentSender.SendIntentException;
	
	public abstract void onRequestPermissionsFromFragment(final Fragment fragment, final String[] permissions, final int requestCode);
	
	public abstract boolean onShouldShowRequestPermissionRationale(final String permission);
	
	public abstract void dump(final String prefix, final FileDescriptor fd, final PrintWriter writer, final String[] args);
}
