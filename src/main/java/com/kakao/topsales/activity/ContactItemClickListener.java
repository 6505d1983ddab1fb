/*
 * Tapping a contact row reads its TelBook entry from the list's adapter and starts a phone call to
 * its phone number through PhoneUtils, using the contact activity as context.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.TelBook;
import com.telnono.main.baseplatform.util.PhoneUtils;

class ContactItemClickListener
implements AdapterView.OnItemClickListener {
    final ActivityContact contact;

    ContactItemClickListener(ActivityContact activityContact) {
        this.contact = activityContact;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        TelBook telBook = (TelBook)adapterView.getAdapter().getItem(n);
        // A row whose adapter item is null, such as a header or footer, triggers no call.
        if (telBook != null) {
            PhoneUtils.callPhone(this.contact, telBook.getF_Phone());
        }
    }
}
