// Stand-in for the old support library (not served), the base of uCrop's crop screen:
// it lets the app build uCrop's intent; the crop screen itself is not run here.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
