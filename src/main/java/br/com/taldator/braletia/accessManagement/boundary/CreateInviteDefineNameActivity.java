/*
 * Shows a screen with a name input, a notify checkbox and a next area. onCreate decodes the invite
 * parameters from the intent's JSON extra into selection, binds the views, sets a fixed title
 * string and hands clicks on the next area to an ActionClickListener with code 2.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.access.adapter.ActionClickListener;
import base.BaseActivity;
import com.google.gson.Gson;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;

public class CreateInviteDefineNameActivity extends BaseActivity{
	public TextView titleView;
	public EditText nameInput;
	public RelativeLayout nextLayout;
	public CheckBox notifyCheck;
	//from intent
	public CreateInviteParametersVo selection;
	
	@Override
	public final boolean hasNavigation() {
		return Boolean.FALSE;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_invite_define_name);
		Gson parser = new Gson();
		Bundle params = getIntent().getExtras();
		// Without extras selection stays null; nothing later in this method reads it.
		if(params != null){
			selection = (CreateInviteParametersVo) parser.fromJson(params.getString("createInviteParameters"), CreateInviteParametersVo.class);
		}
		titleView = (TextView) findViewById(R.id.tv_title);
		nameInput = (EditText) findViewById(R.id.et_name);
		nextLayout = (RelativeLayout) findViewById(R.id.rl_next);
		notifyCheck = (CheckBox) findViewById(R.id.cb_notify);
		titleView.setText("Assunto do Convite");
		nextLayout.setOnClickListener(new ActionClickListener(this, 2));
	}
}
