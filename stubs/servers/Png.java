package servers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Stand-in for the picture servers' files (player photos, gift and card pictures): a small PNG of
 * one solid colour that follows from the name asked for, so the same name always looks the same.
 */
final class Png
{
	private Png()
	{
	}

	static byte[] solid(String name, int size)
	{
		int side = Math.max(8, Math.min(size, 200));
		int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
		BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < side; y++)
			for (int x = 0; x < side; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
