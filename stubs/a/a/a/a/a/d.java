// Stand-in for the app's obfuscated Crouton handle: a thin hand-on to de.keyboardsurfer Crouton.
// a(...) makes the crouton, b() shows it; nothing else is wrapped.
package a.a.a.a.a;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class d {
	private final Crouton crouton;

	private d(Crouton crouton) {
		this.crouton = crouton;
	}

	public static d a(Activity activity, CharSequence text, i style) {
		return new d(Crouton.makeText(activity, text, style.getStyle()));
	}

	public void b() {
		crouton.show();
	}
}
