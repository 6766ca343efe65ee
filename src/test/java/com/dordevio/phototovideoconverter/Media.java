package com.dordevio.phototovideoconverter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Writes small real photos onto the device's storage for the tests. */
final class Media {

	private Media() {
	}

	/** A 64x48 photo of one colour, as JPEG or PNG by the name's ending. */
	static File photo(File folder, String name, Color colour) throws IOException {
		folder.mkdirs();
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 48; y++)
				image.setRGB(x, y, colour.getRGB());
		File file = new File(folder, name);
		ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file);
		return file;
	}
}
