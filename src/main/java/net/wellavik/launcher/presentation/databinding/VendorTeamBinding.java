/*
 * Abstract binding base for the vendor team layout, holding the header and subtitle text views and
 * a public VendorTeamViewModel slot.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamViewModel;

public abstract class VendorTeamBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    public VendorTeamViewModel teamViewModel;

    /**
     * Takes four text views but keeps only headerText and subtitleText; title and message are not
     * stored.
     */
    public VendorTeamBinding(Object _bindingComponent, View _root,
                                int _localFieldCount,
                                TextView headerText,
                                TextView title,
                                TextView message,
                                TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
    }

}
