package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens (all but the word search games).
 */
public class BaseActivity extends AppCompatActivity {
}
