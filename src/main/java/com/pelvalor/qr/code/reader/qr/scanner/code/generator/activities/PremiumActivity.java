package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * The premium offer, started for a result by the home screen and the settings tab with the
 * formatted one-time price in the "price" extra (may be null). "Buy" hands the purchase back to
 * the caller (RESULT_OK with isForPurchase = true), which runs it through QrRepository; closing
 * returns without a result.
 */
public final class PremiumActivity extends PremiumActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        String price = getIntent().getStringExtra("price");
        TextView priceText = findViewById(R.id.tvPrice);
        if (price == null) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setText(price);
        }
        findViewById(R.id.btnBuy).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("isForPurchase", true));
            finish();
        });
        findViewById(R.id.ivClose).setOnClickListener(view -> onSetup());
    }

    @Override
    public void onSetup() {
        finish();
    }
}
