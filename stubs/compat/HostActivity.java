package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in name for androidx.appcompat.app.AppCompatActivity, the app's activity base. */
public class HostActivity extends AppCompatActivity {
}
