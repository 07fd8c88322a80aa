package com.braveren.forum.activity.photo;

import com.braveren.forum.base.SimplePageActivity;

/**
 * Entry page only; shows its title via SimplePageActivity.
 */
public class CaptureActivity extends SimplePageActivity {
}
