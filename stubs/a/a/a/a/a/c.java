// Stand-in for the app's obfuscated Crouton configuration builder: wraps Configuration.Builder.
// a(int) sets the duration, a() builds; no other builder option is wrapped.
package a.a.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Configuration;

public class c {
	private final Configuration.Builder builder = new Configuration.Builder();

	public c a(int duration) {
		builder.setDuration(duration);
		return this;
	}

	public a_2 a() {
		return new a_2(builder.build());
	}
}
