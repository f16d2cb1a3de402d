package game.client.api.http;
