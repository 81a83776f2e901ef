package unnamed;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/**
 * Three linear gradients spanning a text of the given size: across, down and corner to corner.
 * The context is not used.
 */
public class GradientShaderFactory {

    private final Point size;

    public GradientShaderFactory(Context context, Point size) {
        this.size = size;
    }

    public Shader firstGradient() {
        return new LinearGradient(0, 0, size.x, 0,
                new int[]{0xFFFF5722, 0xFFFFEB3B, 0xFF4CAF50}, null, Shader.TileMode.CLAMP);
    }

    public Shader secondGradient() {
        return new LinearGradient(0, 0, 0, size.y,
                new int[]{0xFF2196F3, 0xFFE91E63}, null, Shader.TileMode.CLAMP);
    }

    public Shader thirdGradient() {
        return new LinearGradient(0, 0, size.x, size.y,
                new int[]{0xFF9C27B0, 0xFF00BCD4, 0xFFFFC107}, null, Shader.TileMode.MIRROR);
    }
}
