// Fragment shader of the shine batch: the lit diffuse colour, plus the light again scaled by shine.
#ifdef GL_ES
precision mediump float;
#endif

varying vec2 v_diffuseUV;
varying vec3 v_ambient;
varying vec3 v_diffuse;

#ifdef diffuseTextureFlag
uniform sampler2D u_diffuseTexture;
#endif
#ifdef diffuseColorFlag
uniform vec4 u_diffuseColor;
#endif

uniform float shine;

void main() {
	vec4 diffuse = vec4(1.0);
#ifdef diffuseTextureFlag
	diffuse *= texture2D(u_diffuseTexture, v_diffuseUV);
#endif
#ifdef diffuseColorFlag
	diffuse *= u_diffuseColor;
#endif
	gl_FragColor.rgb = diffuse.rgb * (v_ambient + v_diffuse) + shine * v_diffuse;
	gl_FragColor.a = diffuse.a;
}
