// Stand-in for the Dailoge_Option screen of the com.github.mylibrary notification library (not
// served here): the app only uses it as the Context of a request.
package com.github.mylibrary.Notification.UI;

import android.app.Activity;

public class Dailoge_Option extends Activity {
}
