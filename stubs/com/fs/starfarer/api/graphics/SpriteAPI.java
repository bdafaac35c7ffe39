// Stand-in for the game's API (stubs/, not part of the mod): an image file loaded from the mod folder; fails when missing.
package com.fs.starfarer.api.graphics;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class SpriteAPI {
    public final String path;
    public final BufferedImage image;

    public SpriteAPI(String path) {
        this.path = path;
        try {
            image = ImageIO.read(new File(path));
        } catch (IOException e) {
            throw new UncheckedIOException(path, e);
        }
    }
}
