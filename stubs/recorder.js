// Stand-in for the SMS gateway (POST /sms) and Firebase Cloud Messaging HTTP v1 (POST /v1/projects/<p>/messages:send): records each message in outbox.jsonl.
'use strict';

const http = require('http');
const fs = require('fs');
const path = require('path');

const PORT = Number(process.env.RECORDER_PORT || 9090);
const OUTBOX = path.join(__dirname, 'outbox.jsonl');
let counter = 0;

function send(res, status, obj) {
  const body = JSON.stringify(obj);
  res.writeHead(status, { 'Content-Type': 'application/json', 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}

function record(service, urlPath, body) {
  const line = { at: new Date().toISOString(), service, path: urlPath, body };
  fs.appendFileSync(OUTBOX, JSON.stringify(line) + '\n');
}

http.createServer((req, res) => {
  const urlPath = req.url.split('?')[0];
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    if (req.method === 'GET' && urlPath === '/outbox') {
      const text = fs.existsSync(OUTBOX) ? fs.readFileSync(OUTBOX, 'utf8') : '';
      return send(res, 200, text.split('\n').filter(Boolean).map((l) => JSON.parse(l)));
    }
    const fcm = urlPath.match(/^\/v1\/projects\/([^/]+)\/messages:send$/);
    if (req.method !== 'POST' || !(urlPath === '/sms' || fcm)) {
      return send(res, 404, { error: 'not found' });
    }
    let body;
    try {
      body = JSON.parse(Buffer.concat(chunks).toString('utf8'));
    } catch (e) {
      return send(res, 400, { error: 'body is not JSON' });
    }
    counter += 1;
    if (fcm) {
      record('push', urlPath, body);
      return send(res, 200, { name: `projects/${fcm[1]}/messages/${counter}` });
    }
    record('sms', urlPath, body);
    return send(res, 200, { status: 'OK', messageId: String(counter) });
  });
}).listen(PORT, '127.0.0.1', () => {
  console.log(`recorder listening on http://127.0.0.1:${PORT}`);
});
