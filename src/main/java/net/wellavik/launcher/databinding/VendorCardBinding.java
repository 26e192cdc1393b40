/*
 * Binds the vendor card: a MaterialCardView whose children show a vendor's photos, name, location,
 * snippet, rating and reviews, deals, price, dates, guests, a ribbon and a more-info button. There
 * is no inflate method; bind receives an existing card root, such as the include found by
 * VendorExpandedItemBinding. It looks up every required child by ID in alphabetical order of ID
 * name and stores the views it exposes in final fields. If any lookup returns null, the whole bind
 * fails with a NullPointerException naming that ID, so a returned binding has found all of its
 * required views.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

import net.wellavik.launcher.views.custom.ExpandableTextView;

import uy.com.casamiento.launcher.R;

public final class VendorCardBinding {
    /**
     * The root view, returned by getRoot. bind obtains it by casting rootView rather than by
     * lookup, so the card layout's root element must be a MaterialCardView.
     */
    public final MaterialCardView cardView;
    /**
     * The six container fields, through containerReviews, are each bound from the ID of the same
     * name (containerDeal from R.id.containerDeal, for example) and cast to LinearLayout. A
     * different view class under one of those IDs fails with ClassCastException inside bind.
     */
    public final LinearLayout containerDates;
    public final LinearLayout containerDeal;
    public final LinearLayout containerGuests;
    public final LinearLayout containerInfo;
    public final LinearLayout containerPrice;
    public final LinearLayout containerReviews;
    /**
     * dealDiscount, dealIcon and numDeals are bound from IDs of the same name. bind only finds
     * them; whatever links them to containerDeal comes from the layout, not from this class.
     */
    public final TextView dealDiscount;
    public final ImageView dealIcon;
    /**
     * has3DTour and hasVideo are ImageViews bound from IDs of the same name. bind finds and stores
     * them but sets nothing on them, such as visibility or an image.
     */
    public final ImageView has3DTour;
    public final ImageView hasVideo;
    /**
     * Bound from R.id.btnMoreInfo, the first lookup in bind, so a root with none of the card's
     * views reports btnMoreInfo as the missing one.
     */
    public final AppCompatButton moreInfoButton;
    public final TextView numDeals;
    public final TextView numReviews;
    /**
     * Bound from R.id.pivPhotos as a PageIndicatorView from the com.rd library. bind stores it
     * beside vendorPhotosPager but does not link the two.
     */
    public final PageIndicatorView photoIndicator;
    public final TextView priceLabel;
    public final TextView rating;
    public final ImageView reviewsStar;
    public final TextView tvDates;
    /**
     * tvDates, tvGuests, tvPrice, tvRibbon, tvSectorLocation and tvVendorName are TextViews bound
     * from IDs of the same name, looked up in that order near the end of bind.
     */
    public final TextView tvGuests;
    public final TextView tvPrice;
    public final TextView tvRibbon;
    public final TextView tvSectorLocation;
    public final TextView tvVendorName;
    /**
     * Bound from R.id.tvVendorSnippet and cast to ExpandableTextView. If the layout declares a
     * plain TextView under that ID, bind fails with ClassCastException instead of the missing-view
     * message.
     */
    public final ExpandableTextView vendorSnippet;
    /**
     * Bound from R.id.vpPhotos, the last lookup, so its absence is reported only when every other
     * child is present.
     */
    public final ViewPager vendorPhotosPager;

    /**
     * Takes the root first, then one argument per looked-up view in the same alphabetical order
     * bind uses. It assigns fields without checking for null, so only a binding built by bind is
     * sure to hold non-null views.
     */
    public VendorCardBinding(MaterialCardView cardView, AppCompatButton moreInfoButton, LinearLayout containerDates, LinearLayout containerDeal, LinearLayout containerGuests, LinearLayout containerInfo, LinearLayout containerPrice, LinearLayout containerReviews, TextView datesLabel, TextView dealDiscount, ImageView dealIcon, TextView guestsLabel, ImageView has3DTour, ImageView hasVideo, LinearLayout iconContainer, TextView numDeals, TextView numReviews, PageIndicatorView photoIndicator, TextView priceLabel, TextView rating, ImageView reviewsStar, TextView tvDates, TextView tvGuests, TextView tvPrice, TextView tvRibbon, TextView tvSectorLocation, TextView tvVendorName, ExpandableTextView vendorSnippet, ViewPager vendorPhotosPager) {
        this.cardView = cardView;
        this.moreInfoButton = moreInfoButton;
        this.containerDates = containerDates;
        this.containerDeal = containerDeal;
        this.containerGuests = containerGuests;
        this.containerInfo = containerInfo;
        this.containerPrice = containerPrice;
        this.containerReviews = containerReviews;
        this.dealDiscount = dealDiscount;
        this.dealIcon = dealIcon;
        this.has3DTour = has3DTour;
        this.hasVideo = hasVideo;
        this.numDeals = numDeals;
        this.numReviews = numReviews;
        this.photoIndicator = photoIndicator;
        this.priceLabel = priceLabel;
        this.rating = rating;
        this.reviewsStar = reviewsStar;
        this.tvDates = tvDates;
        this.tvGuests = tvGuests;
        this.tvPrice = tvPrice;
        this.tvRibbon = tvRibbon;
        this.tvSectorLocation = tvSectorLocation;
        this.tvVendorName = tvVendorName;
        this.vendorSnippet = vendorSnippet;
        this.vendorPhotosPager = vendorPhotosPager;
    }

    /**
     * Returns the same object that was passed to bind as rootView.
     */
    public MaterialCardView getRoot() {
        return this.cardView;
    }

    /**
     * Walks a chain of nested null checks, one per required child. Before each findViewById, id is
     * set to the ID about to be searched, so when a lookup returns null, control leaves every
     * enclosing if and reaches the throw with id still naming that view. For example, if
     * btnMoreInfo through containerReviews are found but R.id.datesLabel is absent, id equals
     * R.id.datesLabel and the message ends with its resource name.
     */
    public static VendorCardBinding bind(View rootView) {
        int id = R.id.btnMoreInfo;
        // findViewById searches rootView and its descendants and returns the first view with the
        // ID, so when an ID is duplicated within the card, only that first match is bound.
        AppCompatButton moreInfoButton = (AppCompatButton) rootView.findViewById(R.id.btnMoreInfo);
        if (moreInfoButton != null) {
            id = R.id.containerDates;
            LinearLayout containerDates = (LinearLayout) rootView.findViewById(R.id.containerDates);
            if (containerDates != null) {
                id = R.id.containerDeal;
                LinearLayout containerDeal = (LinearLayout) rootView.findViewById(R.id.containerDeal);
                if (containerDeal != null) {
                    id = R.id.containerGuests;
                    LinearLayout containerGuests = (LinearLayout) rootView.findViewById(R.id.containerGuests);
                    if (containerGuests != null) {
                        id = R.id.containerInfo;
                        LinearLayout containerInfo = (LinearLayout) rootView.findViewById(R.id.containerInfo);
                        if (containerInfo != null) {
                            id = R.id.containerPrice;
                            LinearLayout containerPrice = (LinearLayout) rootView.findViewById(R.id.containerPrice);
                            if (containerPrice != null) {
                                id = R.id.containerReviews;
                                LinearLayout containerReviews = (LinearLayout) rootView.findViewById(R.id.containerReviews);
                                if (containerReviews != null) {
                                    // datesLabel, guestsLabel and iconContainer are checked like
                                    // every other child, so the layout must contain them for bind
                                    // to succeed.
                                    id = R.id.datesLabel;
                                    TextView datesLabel = (TextView) rootView.findViewById(R.id.datesLabel);
                                    if (datesLabel != null) {
                                        id = R.id.dealDiscount;
                                        TextView dealDiscount = (TextView) rootView.findViewById(R.id.dealDiscount);
                                        if (dealDiscount != null) {
                                            id = R.id.dealIcon;
                                            ImageView dealIcon = (ImageView) rootView.findViewById(R.id.dealIcon);
                                            if (dealIcon != null) {
                                                id = R.id.guestsLabel;
                                                TextView guestsLabel = (TextView) rootView.findViewById(R.id.guestsLabel);
                                                if (guestsLabel != null) {
                                                    id = R.id.has3DTour;
                                                    ImageView has3DTour = (ImageView) rootView.findViewById(R.id.has3DTour);
                                                    if (has3DTour != null) {
                                                        id = R.id.hasVideo;
                                                        ImageView hasVideo = (ImageView) rootView.findViewById(R.id.hasVideo);
                                                        if (hasVideo != null) {
                                                            id = R.id.iconContainer;
                                                            LinearLayout iconContainer = (LinearLayout) rootView.findViewById(R.id.iconContainer);
                                                            if (iconContainer != null) {
                                                                id = R.id.numDeals;
                                                                TextView numDeals = (TextView) rootView.findViewById(R.id.numDeals);
                                                                if (numDeals != null) {
                                                                    id = R.id.numReviews;
                                                                    TextView numReviews = (TextView) rootView.findViewById(R.id.numReviews);
                                                                    if (numReviews != null) {
                                                                        // The indicator's ID, pivPhotos, differs from its
                                                                        // field name, photoIndicator, so a change to the
                                                                        // layout ID must be matched here and in the error
                                                                        // path.
                                                                        id = R.id.pivPhotos;
                                                                        PageIndicatorView photoIndicator = (PageIndicatorView) rootView.findViewById(R.id.pivPhotos);
                                                                        if (photoIndicator != null) {
                                                                            id = R.id.priceLabel;
                                                                            TextView priceLabel = (TextView) rootView.findViewById(R.id.priceLabel);
                                                                            if (priceLabel != null) {
                                                                                id = R.id.rating;
                                                                                TextView rating = (TextView) rootView.findViewById(R.id.rating);
                                                                                if (rating != null) {
                                                                                    id = R.id.reviewsStar;
                                                                                    ImageView reviewsStar = (ImageView) rootView.findViewById(R.id.reviewsStar);
                                                                                    if (reviewsStar != null) {
                                                                                        id = R.id.tvDates;
                                                                                        TextView tvDates = (TextView) rootView.findViewById(R.id.tvDates);
                                                                                        if (tvDates != null) {
                                                                                            id = R.id.tvGuests;
                                                                                            TextView tvGuests = (TextView) rootView.findViewById(R.id.tvGuests);
                                                                                            if (tvGuests != null) {
                                                                                                id = R.id.tvPrice;
                                                                                                TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
                                                                                                if (tvPrice != null) {
                                                                                                    id = R.id.tvRibbon;
                                                                                                    TextView tvRibbon = (TextView) rootView.findViewById(R.id.tvRibbon);
                                                                                                    if (tvRibbon != null) {
                                                                                                        id = R.id.tvSectorLocation;
                                                                                                        TextView tvSectorLocation = (TextView) rootView.findViewById(R.id.tvSectorLocation);
                                                                                                        if (tvSectorLocation != null) {
                                                                                                            id = R.id.tvVendorName;
                                                                                                            TextView tvVendorName = (TextView) rootView.findViewById(R.id.tvVendorName);
                                                                                                            if (tvVendorName != null) {
                                                                                                                // The field vendorSnippet comes from
                                                                                                                // R.id.tvVendorSnippet, another ID whose name
                                                                                                                // differs from its field.
                                                                                                                id = R.id.tvVendorSnippet;
                                                                                                                ExpandableTextView vendorSnippet = (ExpandableTextView) rootView.findViewById(R.id.tvVendorSnippet);
                                                                                                                if (vendorSnippet != null) {
                                                                                                                    id = R.id.vpPhotos;
                                                                                                                    ViewPager vendorPhotosPager = (ViewPager) rootView.findViewById(R.id.vpPhotos);
                                                                                                                    if (vendorPhotosPager != null) {
                                                                                                                        // The root is cast to MaterialCardView only here,
                                                                                                                        // after every lookup succeeds. A root of another
                                                                                                                        // type therefore surfaces as ClassCastException,
                                                                                                                        // while any missing child surfaces as the
                                                                                                                        // NullPointerException below.
                                                                                                                        return new VendorCardBinding((MaterialCardView) rootView, moreInfoButton, containerDates, containerDeal, containerGuests, containerInfo, containerPrice, containerReviews, datesLabel, dealDiscount, dealIcon, guestsLabel, has3DTour, hasVideo, iconContainer, numDeals, numReviews, photoIndicator, priceLabel, rating, reviewsStar, tvDates, tvGuests, tvPrice, tvRibbon, tvSectorLocation, tvVendorName, vendorSnippet, vendorPhotosPager);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into a name of the form package:type/entry, so the message
        // shows the layout ID's name rather than its integer value. Every value assigned to id
        // above is a resource ID of this app, so the name can be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
