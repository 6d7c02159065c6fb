// Vertex shader of the shine batch: DefaultShader puts its #define flags in front of it.
#ifdef GL_ES
precision mediump float;
#endif

attribute vec3 a_position;
uniform mat4 u_projViewTrans;
uniform mat4 u_worldTrans;

#ifdef normalFlag
attribute vec3 a_normal;
uniform mat3 u_normalMatrix;
#endif

#ifdef texCoord0Flag
attribute vec2 a_texCoord0;
#endif
#ifdef diffuseTextureFlag
uniform vec4 u_diffuseUVTransform;
#endif
varying vec2 v_diffuseUV;

#ifdef ambientCubemapFlag
uniform vec3 u_ambientCubemap[6];
#endif

#if defined(numDirectionalLights) && (numDirectionalLights > 0)
struct DirectionalLight {
	vec3 color;
	vec3 direction;
};
uniform DirectionalLight u_dirLights[numDirectionalLights];
#endif

#if defined(numPointLights) && (numPointLights > 0)
struct PointLight {
	vec3 color;
	vec3 position;
};
uniform PointLight u_pointLights[numPointLights];
#endif

// light reaching the vertex: v_ambient from all around, v_diffuse from the lights
varying vec3 v_ambient;
varying vec3 v_diffuse;

void main() {
	vec4 pos = u_worldTrans * vec4(a_position, 1.0);
	gl_Position = u_projViewTrans * pos;

	v_diffuseUV = vec2(0.0);
#if defined(diffuseTextureFlag) && defined(texCoord0Flag)
	v_diffuseUV = u_diffuseUVTransform.xy + a_texCoord0 * u_diffuseUVTransform.zw;
#endif

	v_ambient = vec3(1.0);
	v_diffuse = vec3(0.0);
#if defined(lightingFlag) && defined(normalFlag)
	vec3 normal = normalize(u_normalMatrix * a_normal);
	v_ambient = vec3(0.0);
#ifdef ambientCubemapFlag
	vec3 squaredNormal = normal * normal;
	vec3 isPositive = step(0.0, normal);
	v_ambient += squaredNormal.x * mix(u_ambientCubemap[0], u_ambientCubemap[1], isPositive.x)
			+ squaredNormal.y * mix(u_ambientCubemap[2], u_ambientCubemap[3], isPositive.y)
			+ squaredNormal.z * mix(u_ambientCubemap[4], u_ambientCubemap[5], isPositive.z);
#endif
#if defined(numDirectionalLights) && (numDirectionalLights > 0)
	for (int i = 0; i < numDirectionalLights; i++) {
		v_diffuse += u_dirLights[i].color * clamp(dot(normal, -u_dirLights[i].direction), 0.0, 1.0);
	}
#endif
#if defined(numPointLights) && (numPointLights > 0)
	for (int i = 0; i < numPointLights; i++) {
		vec3 toLight = u_pointLights[i].position - pos.xyz;
		float dist2 = dot(toLight, toLight);
		float lambert = clamp(dot(normal, toLight * inversesqrt(dist2)), 0.0, 1.0);
		v_diffuse += u_pointLights[i].color * (lambert / (1.0 + dist2));
	}
#endif
#endif
}
