// Stand-in for the app's base library (not served): the editor's base activity.
package core.app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
