package com.peltelin.driver.home.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.R;

/**
 * The driver's personal center, opened from the V1 home title.
 */
public class DriverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_driver);
    }
}
