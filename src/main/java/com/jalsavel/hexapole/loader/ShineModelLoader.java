package com.jalsavel.hexapole.loader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMaterial;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Loads .g3db models; unless loadTextures is set, the texture files the model names are dropped,
 * since the skin supplies the textures.
 */
public class ShineModelLoader extends G3dModelLoader {

    private final boolean loadTextures;

    public ShineModelLoader(BaseJsonReader reader, FileHandleResolver resolver, boolean loadTextures) {
        super(reader, resolver);
        this.loadTextures = loadTextures;
    }

    @Override
    public ModelData loadModelData(FileHandle fileHandle, ModelParameters parameters) {
        ModelData data = super.loadModelData(fileHandle, parameters);
        if (!loadTextures) {
            for (ModelMaterial material : data.materials) {
                // The material is then built with no texture attributes; the skin adds them.
                material.textures = null;
            }
        }
        return data;
    }
}
