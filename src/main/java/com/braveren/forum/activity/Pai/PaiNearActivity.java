package com.braveren.forum.activity.Pai;

import com.braveren.forum.base.SimplePageActivity;

/**
 * Entry page only; shows its title via SimplePageActivity.
 */
public class PaiNearActivity extends SimplePageActivity {
}
