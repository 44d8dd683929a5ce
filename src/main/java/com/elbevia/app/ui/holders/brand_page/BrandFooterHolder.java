/*
 * Renders a brand's footer from a BrandViewModel. The tagline, paragraph and outro text views are
 * each hidden when their text is empty, and the value props are inflated as one row per entry. The
 * constructor captures the item's context and a LayoutInflater once, and setup reuses them on
 * every call.
 */
package com.elbevia.app.ui.holders.brand_page;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.products.ValueProp;
import com.elbevia.app.ui.viewmodel.BrandViewModel;
import com.elbevia.app.ui.views.JustifiedTextView;
import com.elbevia.app.utils.ImageUtil;
import com.elbevia.app.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

public class BrandFooterHolder extends BaseHolder {
    @BindView(R.id.brand_tagline)
    protected JustifiedTextView tagLine;
    @BindView(R.id.brand_paragraph)
    protected TextView paragraph;
    @BindView(R.id.props_list)
    protected LinearLayout propsList;
    @BindView(R.id.brand_outro)
    protected TextView outro;

    private Context context;
    protected LayoutInflater inflater;

    public BrandFooterHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
    }

    public void setup(BrandViewModel brandViewModel) {

        // TextUtils.isEmpty treats both null and the empty string as empty, so a missing tagline
        // hides the view instead of showing blank text.
        if (!TextUtils.isEmpty(brandViewModel.getTagline())) {
            tagLine.setText(brandViewModel.getTagline());
            tagLine.setVisibility(View.VISIBLE);
        } else {
            tagLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(brandViewModel.getParagraph())) {
            paragraph.setText(brandViewModel.getParagraph());
            paragraph.setVisibility(View.VISIBLE);
        } else {
            paragraph.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(brandViewModel.getOutro())) {
            outro.setText(brandViewModel.getOutro());
            outro.setVisibility(View.VISIBLE);
        } else {
            outro.setVisibility(View.GONE);
        }

        // Visibility is set before the rows are rebuilt, so with no props the old rows stay in the
        // layout but are hidden along with it.
        propsList.setVisibility(Utils.isEmpty(brandViewModel.getValueProps()) ? View.GONE : View.VISIBLE);
        if (!Utils.isEmpty(brandViewModel.getValueProps())) {
            // Clearing first stops rows from an earlier setup call from piling up, so three props
            // always yield exactly three rows.
            propsList.removeAllViews();
            for (ValueProp valueProp : brandViewModel.getValueProps()) {
                // add image with label and texts
                Uri propsImageUri = ImageUtil.getValuePropsImageUriWithFallback(valueProp.getMasterImage(), valueProp.getS3ImageUri());

                // Passing the parent with attachToRoot false applies the LinearLayout's layout
                // params without adding the row yet; addView below attaches it.
                View layout = inflater.inflate(R.layout.value_prop_item, propsList, false);
                SimpleDraweeView imageView = layout.findViewById(R.id.props_image);
                TextView headlineTV = layout.findViewById(R.id.props_headline);
                TextView captionTV = layout.findViewById(R.id.props_caption);
                imageView.setImageURI(propsImageUri);
                headlineTV.setText(valueProp.getHeadline());
                // The caption is parsed as HTML, so any markup in it is rendered as styled text.
                captionTV.setText(Html.fromHtml(valueProp.getCaption()));

                // Only the brand whose slug equals "blades" gets larger text, a 24sp headline and
                // a 16sp caption; other brands keep the layout's sizes.
                if ("blades".equals(brandViewModel.getSlug())) {
                    headlineTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                    captionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }

                propsList.addView(layout);
            }
        }
    }
}
