/*
 * Adapter for a list of ListItem rows that shows either notifications or phone codes, depending on
 * the viewType fixed at construction. Each item's own viewType, a layout id, comes back as the
 * row's view type. onCreateViewHolder checks it against the layout of the adapter's mode, inflates
 * that layout and builds a view binding. onBindViewHolder then fills the binding using the
 * holder's bindingKind and attaches a ClickHandler.
 */
package ui.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import collections.EmptyItems;

import com.zalbeno.nelsetteapp.R;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.Country;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import helpers.StringHelpers;

import items.ListItem;
import items.PhoneCodeRow;

import java.util.List;

import listbinding.NotificationItemBinding;
import listbinding.PhoneCodeItemBinding;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import runtime.NullChecks;

import views.ViewLookup;

/**
 * Adapter that shows notifications (view type 0) or phone codes (any other view type).
 */
public final class NotificationAdapter extends ItemAdapter {
    /**
     * Starts as EmptyItems.INSTANCE rather than null, so getItemCount can call size() before any
     * list is assigned.
     */
    public List notifications;
    /**
     * Adapter mode: 0 for notifications, any other value for phone codes. It also decides which
     * layout id onCreateViewHolder accepts.
     */
    public final int viewType;

    public NotificationAdapter(int viewType) {
        super();
        this.viewType = viewType;

        this.notifications = EmptyItems.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    /**
     * Returns the layout id of the item at the given index
     */
    @Override
    public final int getItemViewType(int index) {
        // For a NotificationItem this is R.layout.item_notification, set in its constructor; the
        // value reaches onCreateViewHolder as state.
        int type = ((ListItem) this.notifications.get(index)).viewType;
        return type;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int index) {
        BindingViewHolder usableHolder = (BindingViewHolder) holder;
        ListItem item = (ListItem) this.notifications.get(index);
        // Branches on the holder's bindingKind rather than the adapter mode, so items and holders
        // must agree: kind 0 expects a NotificationItem, any other kind a PhoneCodeRow.
        switch (usableHolder.bindingKind) {
            case 0:
                {
                    NotificationItem notification = (NotificationItem) item;
                    NullChecks.checkParameter("item", notification);
                    NotificationItemBinding userNotificationHolder = (NotificationItemBinding) usableHolder.viewBinding;
                    userNotificationHolder.titleView.setText(notification.title);
                    String action = notification.action;
                    userNotificationHolder.actionView.setText(action);
                    userNotificationHolder.timeView.setText(notification.time);
                    ImageView statusIcon = userNotificationHolder.statusIcon;
                    // Read notifications get the clock icon, unread ones the "new" icon.
                    if (notification.read) {
                        statusIcon.setImageResource(R.drawable.ic_access_time_24px);
                    } else {
                        statusIcon.setImageResource(R.drawable.ic_fiber_new_24px);
                    }
                    // A fresh ClickHandler is set on every bind, so a recycled row opens the link
                    // of the item it now shows.
                    usableHolder.binding.getRoot().setOnClickListener(new ClickHandler(0, notification));
                    break;
                }
            default:
                {
                    PhoneCodeRow phoneItem = (PhoneCodeRow) item;
                    NullChecks.checkParameter("item", phoneItem);
                    PhoneCodeItemBinding countryCodeHolder = (PhoneCodeItemBinding) usableHolder.viewBinding;
                    // As above, each bind replaces the listener, so a recycled row reports its
                    // current item.
                    countryCodeHolder.root.setOnClickListener(new ClickHandler(1, phoneItem));
                    StringBuilder stringBuilder = new StringBuilder();
                    PhoneCodesItem phoneCode = phoneItem.phoneCode;
                    Country country = phoneCode.getCountry();
                    // Builds "<locale name> (<code>)": locale name France with code +33 gives
                    // "France (+33)". With no country, the appended null String reads as "null".
                    String label = stringBuilder.append(country != null ? country.getLocale_name() : null).append(" (")
                            .append(phoneCode.getCode()).append(')').toString();
                    countryCodeHolder.codeText.setText(label);
                    break;
                }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup view, int state) {
        NullChecks.checkParameter("parent", view);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        NullChecks.checkExpression("from(...)", inflater);
        Object binding;
        // The adapter mode picks the layout. state, the item's view type, must equal that layout
        // id, or a RuntimeException is thrown.
        switch (this.viewType) {
            case 0:
                {
                    if (state != R.layout.item_notification) {
                        throw new RuntimeException(StringHelpers.concat("Unknown type ", state, ", you should modify createViewHolder"));
                    }
                    View item = inflater.inflate(R.layout.item_notification, view, false);
                    // missingId tracks the view being looked up, so the exception below names the
                    // first one absent from the inflated layout. Example: if tv_action is missing,
                    // the message carries its resource name.
                    int missingId = R.id.status_icon;
                    ImageView statusIcon = (ImageView) ViewLookup.findChildViewById(item, R.id.status_icon);
                    if (statusIcon != null) {
                        missingId = R.id.tv_action;
                        TextView actionView = (TextView) ViewLookup.findChildViewById(item, R.id.tv_action);
                        if (actionView != null) {
                            missingId = R.id.tv_time;
                            TextView timeView = (TextView) ViewLookup.findChildViewById(item, R.id.tv_time);
                            if (timeView != null) {
                                missingId = R.id.tv_title;
                                TextView titleView = (TextView) ViewLookup.findChildViewById(item, R.id.tv_title);
                                if (titleView != null) {
                                    binding = new NotificationItemBinding((ConstraintLayout) item, statusIcon, actionView, timeView, titleView);
                                    break;
                                }
                            }
                        }
                    }
                    String resourceName = item.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    if (state != R.layout.item_phone_code) {
                        throw new RuntimeException(StringHelpers.concat("Unknown viewType: ", state,
                                ". You should modify createViewHolder"));
                    }
                    View item = inflater.inflate(R.layout.item_phone_code, view, false);
                    int missingId = R.id.code_item_divider;
                    // The divider and the flag must exist, but they are not kept in the binding;
                    // only tv_code is.
                    if (ViewLookup.findChildViewById(item, R.id.code_item_divider) != null) {
                        missingId = R.id.code_flag;
                        if ((ImageView) ViewLookup.findChildViewById(item, R.id.code_flag) != null) {
                            missingId = R.id.tv_code;
                            TextView codeText = (TextView) ViewLookup.findChildViewById(item, R.id.tv_code);
                            if (codeText != null) {
                                binding = new PhoneCodeItemBinding((ConstraintLayout) item, codeText);
                                break;
                            }
                        }
                    }
                    String resourceName = item.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
        BindingViewHolder holder;
        // This second pass repeats the view-type check and wraps the binding. The constructor
        // chosen sets bindingKind to 0 or 1 to match the mode.
        switch (this.viewType) {
            case 0:
                NullChecks.checkParameter("binding", binding);
                if (state != R.layout.item_notification) {
                    throw new RuntimeException(StringHelpers.concat("Unknown type ", state, ", you should modify createViewHolder"));
                }
                holder = new BindingViewHolder((NotificationItemBinding) binding);
                break;
            default:
                NullChecks.checkParameter("binding", binding);
                if (state != R.layout.item_phone_code) {
                    throw new RuntimeException(StringHelpers.concat("Unknown viewType: ", state, ". You should modify createViewHolder"));
                }
                holder = new BindingViewHolder((PhoneCodeItemBinding) binding);
                break;
        }
        return holder;
    }
}
