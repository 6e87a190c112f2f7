/*
 * Wraps a view binding for the recycler. The root view goes to the base ItemHolder, and
 * bindingKind records which concrete binding viewBinding holds so NotificationAdapter can cast it
 * back when binding data.
 */
package ui.account;

import listbinding.NotificationItemBinding;
import listbinding.PhoneCodeItemBinding;

import recycler.ItemHolder;

import runtime.NullChecks;

import viewbinding.LayoutBinding;

public final class BindingViewHolder extends ItemHolder {
    /**
     * 0 for a notification binding and 1 for a phone-code binding; onBindViewHolder branches on it
     * to choose the cast.
     */
    public int bindingKind;
    public final LayoutBinding binding;
    public LayoutBinding viewBinding;
    public BindingViewHolder(PhoneCodeItemBinding phoneCodeBinding) {
        this((LayoutBinding) phoneCodeBinding);
        this.bindingKind = 1;
        NullChecks.checkParameter("ccBinding", phoneCodeBinding);
        this.viewBinding = phoneCodeBinding;
    }
    public BindingViewHolder(NotificationItemBinding notificationBinding) {
        this((LayoutBinding) notificationBinding);
        this.bindingKind = 0;
        NullChecks.checkParameter("bind", notificationBinding);
        this.viewBinding = notificationBinding;
    }
    public BindingViewHolder(LayoutBinding binding) {
        super(binding.getRoot());
        NullChecks.checkParameter("binding", binding);
        this.binding = binding;
    }
}
