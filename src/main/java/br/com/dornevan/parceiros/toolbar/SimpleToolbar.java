/*
 * Base activity for screens that share a toolbar with a left image button and a right image
 * button. The layout id must be available from getContentLayout before super.onCreate runs, either
 * through setContentLayout or through an override, because onCreate inflates that layout and then
 * looks up both buttons in it. The left button acts as back. The class sets no click action for
 * the right button; other code can reach it through getIvButtonRight or getIvButtonRightId.
 */
package br.com.dornevan.parceiros.toolbar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.fragment.SuccessServiceFragment;

public class SimpleToolbar extends AppCompatActivity
{
	private int contentLayout;

	private ImageView ivButtonLeft;
	private ImageView ivButtonRight;

	private String titleBar;

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// Every activity started from these screens fades in and out instead of using the default
		// transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// super.setContentView is called directly, so a subclass override of setContentView is
		// bypassed here.
		super.setContentView(getContentLayout());

		ivButtonLeft = findViewById(R.id.iv_button_left);
		ivButtonRight = findViewById(R.id.iv_button_right);

		initClickListener();

	}


	/// Eventos dos botoes da tela
	private void initClickListener()
	{

		ivButtonLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The left button behaves the same as the system back key.
				onBackPressed();
			}
		});
	}



	public int getContentLayout()
	{
		return contentLayout;
	}

	public void setContentLayout(int view)
	{
		this.contentLayout = view;
	}

	public String getTitleBar()
	{
		return titleBar;
	}

	public void setTitleBar(String titleBar)
	{
		this.titleBar = titleBar;
	}

	/**
	 * Takes a string resource id and stores the resolved text, not the id itself.
	 */
	public void setTitleBar(int titleBar)
	{
		this.titleBar = getString(titleBar);
	}

	public void ivButtonLeftDismiss()
	{
		// INVISIBLE hides the button but keeps its space, so the rest of the toolbar does not
		// shift.
		ivButtonLeft.setVisibility(View.INVISIBLE);
	}

	public void ivButtonRightDismiss()
	{
		ivButtonRight.setVisibility(View.INVISIBLE);
	}

	public void formAdd(){
		ivButtonRight.setImageResource(R.drawable.ic_add);
	}

	public ImageView getIvButtonRight() {
		return ivButtonRight;
	}

	public void setIvButtonRight(ImageView ivButtonRight) {
		this.ivButtonRight = ivButtonRight;
	}

	public int getIvButtonRightId()
	{
		return R.id.iv_button_right;
	}

	public ImageView getIvButtonLeft()
	{
		return ivButtonLeft;
	}

	public void setIvButtonLeft(ImageView ivButtonLeft)
	{
		this.ivButtonLeft = ivButtonLeft;
	}

    public void sucessServiceView() {
		// Replaces whatever is in the success_service container with a new SuccessServiceFragment,
		// so the current layout has to contain that container.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.success_service, SuccessServiceFragment.newInstance());
		ft.commit();

    }
}
