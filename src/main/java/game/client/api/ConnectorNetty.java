/*
 * Keeps one TCP connection to a game server through Netty and reports its life to a
 * ConnectionListener. connect builds a fresh event loop and pipeline: outgoing byte arrays gain a
 * 2-byte length prefix, and incoming frames lose theirs and reach onMessage as byte arrays. The
 * shared connectionState drives the calls. connect and disconnect are synchronized, and disconnect
 * waits for a live connection to close before connect starts a new one. send writes only while
 * CONNECTED. Netty listener threads, not the caller, move the state to CONNECTED or back to
 * DISCONNECTED.
 */
package game.client.api;

import game.client.api.net.ConnectionListener;
import game.client.api.net.Connector;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectorNetty implements Connector {

	static final Logger logger = LoggerFactory.getLogger(ConnectorNetty.class);
	

	/**
	 * Channel of the latest connect attempt; each connect replaces it, and send and disconnect use
	 * it.
	 */
	Channel channel;
	
	enum ConnectionState{
		DISCONNECTING,
		DISCONNECTED,
		CONNECTING,
		CONNECTED
		
	}
	/**
	 * Caller threads and event loop threads both read and set it, hence atomic; it starts as
	 * DISCONNECTED.
	 */
	final AtomicReference<ConnectionState> connectionState = new AtomicReference<ConnectionState>(
			ConnectionState.DISCONNECTED); 
	
	
	@Override
	public boolean isConnected() {
		return connectionState.get()== ConnectionState.CONNECTED;
	}

	@Override
	public synchronized void connect(final String url, final int port, final ConnectionListener listener) {
		disconnect();
		
		// disconnect only acts on CONNECTED, so an attempt still CONNECTING survives it, and a
		// second connect during that attempt returns without doing anything.
		if(connectionState.get()!=ConnectionState.DISCONNECTED){
			return;
		}
		connectionState.set(ConnectionState.CONNECTING);	
		// Each connect makes its own single-thread event loop group, shut down when its channel
		// closes or the connect fails.
		final EventLoopGroup eventLoopGroup = new NioEventLoopGroup(1);
		final Bootstrap bootstrap  = new Bootstrap();
			
		bootstrap
		  .group(eventLoopGroup)
		  .channel(NioSocketChannel.class)
		  .option(ChannelOption.TCP_NODELAY, true)
		  .handler(new ChannelInitializer<Channel>(){
			@Override
			protected void initChannel(Channel ch) {
				ChannelPipeline pipeline = ch.pipeline();
				// frames carry a 2-byte length prefix
				pipeline.addLast(new LengthFieldPrepender(2));
				// Decoder arguments: frames up to 10000 bytes, a length field at offset 0 that is
				// 2 bytes long, no adjustment, and those 2 length bytes stripped so the handler
				// sees only the payload.
				pipeline.addLast(new LengthFieldBasedFrameDecoder(10000, 0, 2, 0, 2));
				pipeline.addLast(new SimpleChannelInboundHandler<ByteBuf>() {

	
					 @Override
					 protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception { 
						 // Copies the frame into a new array so the listener holds bytes it can
						 // keep after SimpleChannelInboundHandler releases msg on return.
						 byte[] message = new byte[msg.readableBytes()];
						 msg.readBytes(message);
						 
						 listener.onMessage(message);
					 } 
					 @Override
					 public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) { 
						listener.onThrowable(cause);

						// Closing the channel fires the close listener registered on success,
						// which sets DISCONNECTED and calls onDisconnect.
						ctx.close();
					 }
				});
			}
		  });
		
		
		ChannelFuture f = bootstrap.connect(new InetSocketAddress(url, port));
	    channel = f.channel();
	    
	    f.addListener(new ChannelFutureListener() {
			
			@Override
			public void operationComplete(ChannelFuture future) {
				// Runs on the event loop thread, so the listener callbacks below run there too.
				if(future.isSuccess()){
					connectionState.set(ConnectionState.CONNECTED);
					listener.onConnectSuccess();
					
					// Registered only after a successful connect, so onDisconnect only ever
					// follows an onConnectSuccess.
					channel.closeFuture().addListener(new ChannelFutureListener() {
						
						@Override
						public void operationComplete(ChannelFuture future) {
							connectionState.set(ConnectionState.DISCONNECTED);
							listener.onDisconnect();
							logger.info("Connection disconnected");
							eventLoopGroup.shutdownGracefully();

						}
					});
					logger.info("Connection established");
				}else{
					connectionState.set(ConnectionState.DISCONNECTED);
					logger.error("Connection failed", future.cause());
					listener.onConnectFail(future.cause());
					eventLoopGroup.shutdownGracefully();
				}
				
			}
		});
	}

	@Override
	public synchronized void disconnect() {
		// In any other state, including CONNECTING, this does nothing.
		if(connectionState.get() == ConnectionState.CONNECTED){
			connectionState.set(ConnectionState.DISCONNECTING);
			if(channel!=null){
				// Blocks the caller, holding this lock, until the close listener has run: the close's
				// own future completes after the close future's listeners (a waiter on the close
				// future wakes before them, and connect then found DISCONNECTING).
				channel.close().syncUninterruptibly();
			}
		}
	}

	@Override
	public void send(final byte[] message) {
		ConnectionState state = connectionState.get();
		logger.info("connection state:" + state);

		// Messages sent while not CONNECTED are dropped without notice; the prepender adds the
		// 2-byte length on the way out.
		if(state == ConnectionState.CONNECTED){
			channel.writeAndFlush(Unpooled.wrappedBuffer(message));	
		}
		
		
	}


	

}
