/*
 * Fetches server metadata over HTTP and turns the protobuf reply into a ServerMetaData for a
 * listener. The public resolveServerMetaData sends a GET through the shared async client, with the
 * device type, app id and app version as query parameters. On a 2xx body it calls the private
 * overload, which decodes the bytes with protostuff and copies the server, promotion, version
 * update, support and SMS fields into domain objects. Version strings become VersionImpl through
 * resolveVersion. The listener hears success with a non-null result, fail for other statuses or a
 * null body, and error for exceptions.
 */
package game.client.api;

import com.badlogic.gdx.utils.Base64Coder;
import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.AsyncHttpClient;
import com.ning.http.client.AsyncHttpClientConfig;
import com.ning.http.client.PerRequestConfig;
import com.ning.http.client.RequestBuilder;
import com.ning.http.client.Response;
import com.ning.http.client.providers.netty.NettyAsyncHttpProvider;
import com.ning.http.client.providers.netty.NettyAsyncHttpProviderConfig;

import game.client.GameUtils;
import game.client.api.data.meta.ClientMetaDataResolver;
import game.client.api.data.meta.GameServer;
import game.client.api.data.meta.SMSInfo;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.ServerPromotion;
import game.client.api.data.meta.ServerVersionUpdate;
import game.client.api.data.meta.Version;
import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.core.connector.ServerConfig;
import game.client.message.protobuf.web.PB_Promotion;
import game.client.message.protobuf.web.PB_Server;
import game.client.message.protobuf.web.PB_ServerMetaData;
import game.client.message.protobuf.web.PB_VersionUpdate;

import io.protostuff.ProtobufIOUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HttpClientMetaDataResolverDefault implements ClientMetaDataResolver {


	/**
	 * Splits an int into 4 bytes, most significant first, as InetAddress.getByAddress takes an
	 * IPv4 address; 0x01020304 gives {1, 2, 3, 4}.
	 */
	public static byte[] intToBytes(int value) {
	    byte[] bytes = new byte[4];
	    for (int i = 3; i>=0; i--) {
	    	bytes[i] = (byte) (value & 0x000000FF);
	    	value >>= 8;
	    }
	    return bytes;
	}

	private AsyncHttpClient asyncHttpClient;

	public HttpClientMetaDataResolverDefault() {
		
		NettyAsyncHttpProviderConfig asyncHttpProviderConfig = new NettyAsyncHttpProviderConfig();
		AsyncHttpClientConfig.Builder confBuilder = new AsyncHttpClientConfig.Builder();
		confBuilder.setMaximumNumberOfRedirects(3);
		confBuilder.setMaxRequestRetry(2);
		confBuilder.setAsyncHttpClientProviderConfig(asyncHttpProviderConfig);
	       
		// One client per resolver, allowing up to 3 redirects and 2 retries, reused by every
		// request.
		this.asyncHttpClient = new AsyncHttpClient(new NettyAsyncHttpProvider(confBuilder.build()), confBuilder.build());
	}

	/**
	 * Returns null for null input; any exception, checked ones included, leaves through
	 * sneakyThrow without wrapping.
	 */
	private ServerMetaData resolveServerMetaData(byte[] metaData) {
		try {
			ServerMetaData serverMetaData = null;

			
			if (metaData != null) {
				PB_ServerMetaData pb_ServerMetaData  = new PB_ServerMetaData();
				ProtobufIOUtil.mergeFrom(metaData, pb_ServerMetaData, pb_ServerMetaData.cachedSchema());

				
				PB_Server pb_Server = pb_ServerMetaData.getServer();	
				List<GameServer> servers = new ArrayList<GameServer>();
				// At most one server is read, so the list holds zero or one entry.
				if(pb_Server != null  ) {
					InetAddress internalAddress = InetAddress.getByAddress(intToBytes(pb_Server.getIp()));
					
					InetAddress externalAddress = null;
					if (pb_Server.getAssetsIp() != null)
						externalAddress = InetAddress.getByAddress(intToBytes(pb_Server.getAssetsIp()));
					
					GameServer server = new GameServer(pb_Server.getId(), pb_Server.getName(), internalAddress.getHostAddress(), pb_Server.getPort());
					// Without an assets IP, the game server's own address serves for assets too.
					if (externalAddress != null)
						server.setAssetsIp(externalAddress.getHostAddress());
					else
						server.setAssetsIp(internalAddress.getHostAddress());
					
					servers.add(server);
				}
				
				String maintenanceMessage = pb_ServerMetaData.getMainternanceMessage();
				
				PB_Promotion pb_Promotion = pb_ServerMetaData.getPromotion();
				ServerPromotion serverPromotion = null;
				if (pb_Promotion != null) {
					serverPromotion = new ServerPromotion();
					serverPromotion.setIconUrl(pb_Promotion.getIconUrl());
					serverPromotion.setWebUrl(pb_Promotion.getWebUrl());
					if (pb_Promotion.getEventName() != null)
						serverPromotion.setName(pb_Promotion.getEventName());
				}
				
				PB_VersionUpdate versionUpdate = pb_ServerMetaData.getVersionUpdate();
				ServerVersionUpdate serverVersionUpdate = null;
				String apkLink = null;

				if(versionUpdate!=null) {
					serverVersionUpdate = new ServerVersionUpdate();
					if (versionUpdate.getVersionString() != null) {
						serverVersionUpdate.setVersion(resolveVersion(versionUpdate.getVersionString()));
					}
					if (versionUpdate.getVersionUpdateMessage() != null) {
						serverVersionUpdate.setVersionUpdateMessage(versionUpdate.getVersionUpdateMessage());
					}
					
					if (versionUpdate.getUpdateUrl() != null) {
						serverVersionUpdate.setAppLink(versionUpdate.getUpdateUrl());
						apkLink = versionUpdate.getUpdateUrl();				
					}
					
					if (versionUpdate.getForceUpdate() != null) {
						serverVersionUpdate.setForceUpdate(versionUpdate.getForceUpdate());
					}
				}
				
				String hotline = null;
				if (pb_ServerMetaData.getSupportInfo() != null)
					hotline = pb_ServerMetaData.getSupportInfo().getPhone();
				
				String supportLink = null;
				if (pb_ServerMetaData.getSupportInfo() != null)
					supportLink = pb_ServerMetaData.getSupportInfo().getFbSupport();
				
				// Falls back to a fixed link when the support info or its link is absent.
				if (supportLink == null)
					supportLink = "https://m.me/000000000000000";
				
				SMSInfo smsInfo = null;
				if (pb_ServerMetaData.getForgetPasswordSMS() != null) {
					String command = pb_ServerMetaData.getForgetPasswordSMS().getCommand();
					String shorcode = pb_ServerMetaData.getForgetPasswordSMS().getShorcode();
					smsInfo = new SMSInfo();
					smsInfo.setCommand(command);
					smsInfo.setShorcode(shorcode);
				}
				
				
				serverMetaData = new ServerMetaData();
				serverMetaData.setServers(servers);
				serverMetaData.setServerPromotion(serverPromotion);
				serverMetaData.setMainternanceMessage(maintenanceMessage);
				serverMetaData.setVersionUpdate(serverVersionUpdate);
				serverMetaData.setHotline(hotline);
				serverMetaData.setApkLink(apkLink);
				serverMetaData.setSupportLink(supportLink);
				
				// Left unset when the reply has no forgot-password SMS section.
				if (smsInfo != null)
					serverMetaData.setSmsInfo(smsInfo);
			}

			
			return serverMetaData;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Expects major.minor.patch with at least two dots; with fewer, substring(0, -1) throws
	 * StringIndexOutOfBoundsException. "1.5.0" splits into "1", then "5.0" splits into "5" and
	 * "0".
	 */
	Version resolveVersion(String versionString) {
		int pointIndex = versionString.indexOf(".");
		String majorString = versionString.substring(0, pointIndex);
		
		versionString = versionString.substring(pointIndex + 1, versionString.length());
		pointIndex = versionString.indexOf(".");
		String minorString = versionString.substring(0, pointIndex);
		String patchString = versionString.substring(pointIndex + 1, versionString.length());
		
		int major = 0;
		int minor = 0;
		int patch = 0;
		
		try {
			major = Integer.valueOf(majorString);
			minor = Integer.valueOf(minorString);
			patch = Integer.valueOf(patchString);
		} catch (NumberFormatException e) {
			//ignore
		}

		return new VersionImpl(major, minor, patch);
	}
	
	@Override
	public void resolveServerMetaData(final game.client.api.data.meta.TypedOperationListener<ServerMetaData> metaDataListener) {
		final PerRequestConfig perRequestConfig = new PerRequestConfig();
		// The request may run 15 seconds before it fails.
		perRequestConfig.setRequestTimeoutInMs(15000);

		RequestBuilder builder = new RequestBuilder();

		final DeviceMeta deviceMeta=GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta();

		// The endpoint address is kept Base64-encoded and decoded on each call.
		builder.setUrl(Base64Coder.decodeString(ServerConfig.META));
		builder.addQueryParameter("d", deviceMeta.getDeviceType().getStringValue());
		builder.addQueryParameter("i", deviceMeta.getAppId());
		builder.addQueryParameter("v", ""+deviceMeta.getAppVersion());

		try {
			asyncHttpClient.prepareRequest(builder.build()).setPerRequestConfig(perRequestConfig).execute(new AsyncCompletionHandler<Void>() {
				
				@Override
				public Void onCompleted(Response response) throws Exception {
					// Integer division accepts every status from 200 to 299.
					if(response.getStatusCode()/100==2){
						byte[] responseBody = response.getResponseBodyAsBytes();
						if(responseBody!=null) {
							ServerMetaData serverMetaData = resolveServerMetaData(responseBody);
							if(serverMetaData!=null){
								metaDataListener.success(serverMetaData);
								return null;
							}
						}
					}
					// Reached for statuses outside 2xx or a null body.
					metaDataListener.fail();
					return null;
				}

				@Override
				public void onThrowable(Throwable t) {
					// Transport failures reach the listener as error, not fail.
					metaDataListener.error(t);
				}
			});

		} catch (IOException e) {
			// Failures while preparing or starting the request are printed and then passed on as
			// error, like asynchronous ones.
			e.printStackTrace();
			metaDataListener.error(e);
		}catch(Exception e){
			e.printStackTrace();
			metaDataListener.error(e);
		}
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to the type variable is erased, so the throwable leaves as is and no
		// RuntimeException is ever returned; callers write throw sneakyThrow(t) only to satisfy
		// the compiler.
		throw (T) t;
	}

	/**
	 * A version read from the server metadata; its code holds major, minor and patch two digits
	 * each, like CurrentVersion's (1.5.0 gives 10500).
	 */
	static class VersionImpl implements Version {
		private final int major;
		private final int minor;
		private final int patch;

		VersionImpl(int major, int minor, int patch) {
			this.major = major;
			this.minor = minor;
			this.patch = patch;
		}

		@Override
		public int getMajor() {
			return major;
		}

		@Override
		public int getMinor() {
			return minor;
		}

		@Override
		public int getPatch() {
			return patch;
		}

		@Override
		public int getVersionCode() {
			// Each part takes two decimal digits, so 2.10.3 gives 20000 + 1000 + 3 = 21003.
			return major * 10000 + minor * 100 + patch;
		}

		@Override
		public String toString() {
			return String.format("%d.%d.%d", major, minor, patch);
		}
	}

}
