/*
 * Displays one image full screen in a Fresco SimpleDraweeView, under a light toolbar with a close
 * icon. startActivity stores the image URI as a string extra, and onCreate parses it back into a
 * Uri for the view.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem

import androidx.core.content.ContextCompat

import com.elbevia.app.R
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.utils.setTransparentStatusBar
import com.facebook.drawee.view.SimpleDraweeView

class ImageViewActivity : BaseActivity() {

    companion object {
        /**
         * The same key is used to write the extra in startActivity and to read it in onCreate.
         */
        val IMAGE_FILE_NAME = "image_file_name"

        fun startActivity(context: Context, imageUri: Uri) {
            val intent = Intent(context, ImageViewActivity::class.java)
            intent.putExtra(IMAGE_FILE_NAME, imageUri.toString())
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike.
        if (TextUtils.isEmpty(intent.getStringExtra(IMAGE_FILE_NAME))) {
            finish()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_x)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.toolbar_light)))
        setTransparentStatusBar()

        val imageView = findViewById<SimpleDraweeView>(R.id.image)
        imageView.setImageURI(Uri.parse(intent.getStringExtra(IMAGE_FILE_NAME)))

    }

    /**
     * The home/up item closes the screen directly; every item is still passed on to the base
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.takeIf { it.itemId == android.R.id.home }?.apply {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_image_view
    }
}
