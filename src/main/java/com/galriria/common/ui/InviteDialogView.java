/*
 * A plain dialog whose content is the contact invite layout, set when it is constructed.
 */
package com.galriria.common.ui;

import android.app.Dialog;
import android.content.Context;

import com.fivecall.phone.R;

public class InviteDialogView extends Dialog{

	public InviteDialogView(Context context) {
		super(context);
		setContentView(R.layout.dialog_general_cantact_invite);
	}

}
