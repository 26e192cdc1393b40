/*
 * Stand-in for the Android Image Cropper's crop screen (the library is not served): it hands the
 * picked image back to the caller uncropped, to the output Uri when one was given.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Uri output = getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT);
        Uri result = source;
        if (source != null && output != null) {
            try (InputStream in = getContentResolver().openInputStream(source);
                 OutputStream out = getContentResolver().openOutputStream(output)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                result = output;
            } catch (Exception e) {
                // A failed copy still gives RESULT_OK; the library returns an error code.
                result = source;
            }
        }
        setResult(source == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, result));
        finish();
    }
}
