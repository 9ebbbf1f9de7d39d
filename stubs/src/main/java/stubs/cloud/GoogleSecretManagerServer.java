/*
 * Stand-in for Google Cloud Secret Manager (the real service can't be had here): a small gRPC
 * server on 127.0.0.1, in plain text, serving the AccessSecretVersion call of the Secret Manager
 * client from the secret versions put in through its Java method.
 */
package stubs.cloud;

import com.google.cloud.secretmanager.v1.AccessSecretVersionRequest;
import com.google.cloud.secretmanager.v1.AccessSecretVersionResponse;
import com.google.cloud.secretmanager.v1.SecretPayload;
import com.google.cloud.secretmanager.v1.SecretVersionName;
import com.google.protobuf.ByteString;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32C;

/**
 * Calls are served with no credentials or IAM check, where Secret Manager answers UNAUTHENTICATED
 * or PERMISSION_DENIED. The project in a name must be the same string given to addVersion, while
 * the real service also accepts the project number.
 */
public class GoogleSecretManagerServer implements AutoCloseable {

	private static final MethodDescriptor<AccessSecretVersionRequest, AccessSecretVersionResponse> ACCESS = MethodDescriptor
			.<AccessSecretVersionRequest, AccessSecretVersionResponse>newBuilder()
			.setType(MethodDescriptor.MethodType.UNARY)
			.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.secretmanager.v1.SecretManagerService", "AccessSecretVersion"))
			.setRequestMarshaller(ProtoUtils.marshaller(AccessSecretVersionRequest.getDefaultInstance()))
			.setResponseMarshaller(ProtoUtils.marshaller(AccessSecretVersionResponse.getDefaultInstance()))
			.build();

	private final Map<String, List<byte[]>> versions = new ConcurrentHashMap<>();
	private final Server server;

	public GoogleSecretManagerServer() throws IOException {
		server = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
				.addService(ServerServiceDefinition.builder("google.cloud.secretmanager.v1.SecretManagerService")
						.addMethod(ACCESS, ServerCalls.asyncUnaryCall((request, observer) -> {
							try {
								observer.onNext(access(request));
								observer.onCompleted();
							} catch (RuntimeException e) {
								observer.onError(e instanceof io.grpc.StatusRuntimeException ? e : Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException());
							}
						}))
						.build())
				.build()
				.start();
	}

	/** host:port of the server. */
	public String getEndpoint() {
		return "127.0.0.1:" + server.getPort();
	}

	/** Adds a new version to the secret (versions are numbered from 1). */
	public void addVersion(String projectId, String secretId, byte[] data) {
		versions.computeIfAbsent(projectId + "/" + secretId, k -> new ArrayList<>()).add(data.clone());
	}

	private AccessSecretVersionResponse access(AccessSecretVersionRequest request) {
		SecretVersionName name = SecretVersionName.parse(request.getName());
		List<byte[]> list = versions.get(name.getProject() + "/" + name.getSecret());
		int number = list == null ? 0 : "latest".equals(name.getSecretVersion()) ? list.size() : Integer.parseInt(name.getSecretVersion());
		if (list == null || number < 1 || number > list.size()) {
			throw Status.NOT_FOUND.withDescription("Secret [" + request.getName() + "] not found or has no versions.").asRuntimeException();
		}
		byte[] data = list.get(number - 1);
		CRC32C crc = new CRC32C();
		crc.update(data);
		return AccessSecretVersionResponse.newBuilder()
				.setName(SecretVersionName.of(name.getProject(), name.getSecret(), String.valueOf(number)).toString())
				.setPayload(SecretPayload.newBuilder().setData(ByteString.copyFrom(data)).setDataCrc32C(crc.getValue()))
				.build();
	}

	@Override
	public void close() {
		server.shutdownNow();
	}
}
