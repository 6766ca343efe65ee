/*
 * Checks the create-video form on MainActivity and then starts a CopyImagesTask. It needs a
 * non-empty file name, and it refuses any frame rate above 25. The task gets "music" when a music
 * file is chosen and the placeholder text otherwise. A music file counts as chosen when the music
 * button no longer shows its placeholder text.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	SubmitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v)
    {
        try {
            // outputName is set only after the name is found non-empty, and a name of only spaces
            // still passes.
            if(!activity.filenameEdit.getText().toString().equals("") && !activity.filenameEdit.getText().toString().equals(null)){
                activity.outputName = activity.filenameEdit.getText().toString();

                // The button text counts as unchosen if it contains the placeholder anywhere.
                if(!activity.musicButton.getText().toString().contains("Select Music File...")){
                    // An empty frame rate falls back to 1.0. Text that is not a number makes
                    // parseFloat throw, and the catch below refuses it.
                    if(!activity.framerateEdit.getText().toString().equals("") && !activity.framerateEdit.getText().toString().equals(null))
                        activity.frameRate = Float.parseFloat(activity.framerateEdit.getText().toString());
                    else
                        activity.frameRate = 1.0f;

                    // The limit is inclusive: 25 goes on to the task, while 25.5 only shows the
                    // toast. Lower values, including zero, are not checked here.
                    if(activity.frameRate > 25)
                        Toast.makeText(activity, "please enter the frame rate below 25", Toast.LENGTH_SHORT).show();
                    else
                        new CopyImagesTask(activity).execute("music");
                }else{

                    // The frame rate is handled as in the music branch; only the argument passed
                    // to the task differs.
                    if(!activity.framerateEdit.getText().toString().equals("") && !activity.framerateEdit.getText().toString().equals(null))
                        activity.frameRate = Float.parseFloat(activity.framerateEdit.getText().toString());
                    else
                        activity.frameRate = 1.0f;

                    if(activity.frameRate > 25)
                        Toast.makeText(activity, "please enter the frame rate below 25", Toast.LENGTH_SHORT).show();
                    else
                        new CopyImagesTask(activity).execute("Select Music File...");

                }

            } else{
                Toast.makeText(activity, " Please Enter the filename ", Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException e) {
            // A frame rate that is not a number, such as ".", is refused and nothing is made.
            Toast.makeText(activity, "please enter the frame rate as a number", Toast.LENGTH_SHORT).show();
        }
    }
}
