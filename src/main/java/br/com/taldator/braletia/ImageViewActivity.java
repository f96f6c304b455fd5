/*
 * Shows a single zoomable image under a title. onCreate inflates the layout, and init reads the
 * "title" and "url" extras, binds the views and wires the back button. Picasso then loads the URL
 * into the ZoomageView.
 */
package br.com.taldator.braletia;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import app.core.ClickHandler;

public class ImageViewActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    private void init() {
        final Bundle extras = this.getIntent().getExtras();
        // Missing keys default to an empty string, while missing extras leave title and imageUrl
        // null.
        if (extras != null) {
            title = extras.getString("title", "");
            imageUrl = extras.getString("url", "");
        }
        titleView = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.iv_image);

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new ClickHandler(this, ZERO));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_view);

        // init must follow setContentView so findViewById finds the inflated views, and it must
        // precede setText, which uses them.
        init();

        titleView.setText(title);
        Picasso.get()
                .load(imageUrl)
                .into(imageView);
    }

    public String title;

    public TextView titleView;

    public ZoomageView imageView;

    public String imageUrl;
}
