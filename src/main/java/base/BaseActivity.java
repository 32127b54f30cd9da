package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base: an AppCompatActivity. Every screen that the shared click listeners and runnables
 * are handed extends it.
 */
public class BaseActivity extends AppCompatActivity {
}
