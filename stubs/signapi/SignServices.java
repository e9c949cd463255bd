// Stand-in for the pay SDK's lookup of the host's SignService: the class listed in
// META-INF/services/signapi.SignService, made with the Context constructor it has.
package signapi;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public final class SignServices {
    private SignServices() {
    }

    public static SignService get(Context context) {
        try {
            ClassLoader loader = SignService.class.getClassLoader();
            Enumeration<URL> files = loader.getResources("META-INF/services/" + SignService.class.getName());
            while (files.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            return (SignService) Class.forName(line, true, loader)
                                    .getConstructor(Context.class).newInstance(context);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
