/*
 * Base for dialog callbacks with two no-op overloads; a subclass overrides whichever one its
 * dialog calls.
 */
package selmevo.turnblocks.Input;

import android.content.DialogInterface;

public abstract class OnInputBoxClickListener{
    public void OnClick(DialogInterface dialog, int which, String userInput) {}
    
    public void OnClick(DialogInterface dialog, int which, String userInputText, String userInputNumberText) {}
}
