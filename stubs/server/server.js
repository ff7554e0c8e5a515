// Stand-in for the app's backend, which can't be had: socket.io 2 events and the HTTP paths on one
// port, state in memory, reference data from data.json. What drivers, support staff and the SMS
// gateway would do is offered under /_actions/. The payment gateway is not rebuilt: nothing is ever paid.
'use strict';
const http = require('http'), fs = require('fs'), path = require('path'), crypto = require('crypto'), zlib = require('zlib'), qs = require('querystring');
const D = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const S = {members: {}, tokens: {}, loads: [], bids: [], drivers: {}, tickets: [], sms: [], files: {}, idp: 1000, base: 'http://127.0.0.1/'};
const SECRET = crypto.randomBytes(16);

const id = () => crypto.randomBytes(12).toString('hex');
const num = (x, d = 0) => (isFinite(parseFloat(x)) ? parseFloat(x) : d);
const yes = x => x === true || x === 'true' || x === 1 || x === '1';
const r1000 = x => Math.round(x / 1000) * 1000;
const latin = s => String(s == null ? '' : s).replace(/[۰-۹]/g, c => c.charCodeAt(0) - 0x6f0);
const parse = a => { if (typeof a !== 'string') return a || {}; try { return JSON.parse(a); } catch (e) { return a; } };
const arr = a => (Array.isArray(a = parse(a)) ? a : []);

const TZ = 'Asia/Tehran';
const JF = new Intl.DateTimeFormat('en-u-ca-persian-nu-latn', {timeZone: TZ, year: 'numeric', month: '2-digit', day: '2-digit', hour: '2-digit', minute: '2-digit', hourCycle: 'h23'});
const GF = new Intl.DateTimeFormat('en-CA', {timeZone: TZ, year: 'numeric', month: '2-digit', day: '2-digit'});
const WD = new Intl.DateTimeFormat('en-US', {timeZone: TZ, weekday: 'short'}), WDF = new Intl.DateTimeFormat('fa', {timeZone: TZ, weekday: 'long'});
const DM = new Intl.DateTimeFormat('fa-u-ca-persian', {timeZone: TZ, day: 'numeric', month: 'long'});
const jp = d => Object.fromEntries(JF.formatToParts(d).map(p => [p.type, p.value]));
const fa = d => { const p = jp(d); return `${p.year}/${p.month}/${p.day} ${p.hour}:${p.minute}`; };
const faN = d => fa(d).replace(/\/0(\d)/g, '/$1'); // the load's dates: month and day without a leading zero
const rel = d => { const s = (Date.now() - d) / 1000; return s < 60 ? 'لحظاتی پیش' : s < 3600 ? `${s / 60 | 0} دقیقه پیش` : s < 86400 ? `${s / 3600 | 0} ساعت پیش` : `${s / 86400 | 0} روز پیش`; };
function days() {
  const out = [];
  for (let i = 0; i < D.days_ahead; i++) {
    const d = new Date(Date.now() + i * 864e5);
    out.push({value: fa(d).slice(0, 10), label_value: String(+jp(d).day), dayofweek_persian: WDF.format(d),
      dayofweek: ['Sun', 'Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat'].indexOf(WD.format(d)), name: DM.format(d)});
  }
  return out;
}
// a Persian date as the app sends it, with or without leading zeros ("1405/09/25", "1405/9/25")
function when(date, time) {
  const t = /(\d{1,2}):(\d{2})/.exec(latin(time)) || [0, 12, 0], ymd = s => latin(s).trim().split('/').map(Number).join('/'), day = ymd(date);
  for (let i = -1; i < D.days_ahead + 30; i++) {
    const d = new Date(Date.now() + i * 864e5);
    if (ymd(fa(d).slice(0, 10)) === day) return new Date(`${GF.format(d)}T${('0' + t[1]).slice(-2)}:${t[2]}:00+03:30`);
  }
  return new Date();
}

const dist = (a, b) => { const r = x => x * Math.PI / 180, h = Math.sin(r(b.lat - a.lat) / 2) ** 2 + Math.cos(r(a.lat)) * Math.cos(r(b.lat)) * Math.sin(r(b.long - a.long) / 2) ** 2; return 12742 * Math.asin(Math.sqrt(h)); };
const cities = () => D.provinces.flatMap(p => p._city.map(c => [p, c]));
const city = cid => cities().find(x => x[1]._id === cid);
const nearest = (lat, long) => cities().sort((x, y) => dist({lat, long}, x[1]) - dist({lat, long}, y[1]))[0];
const veh = vid => D.vehicle_types.find(v => v._id === vid);
const vJSON = v => ({...v, img: v._id + '.png', img_small: v._id + '_small.png', img_big: v._id + '_big.png', img_white: v._id + '_white.png',
  img_big_white: v._id + '_big_white.png', img_medium: v._id + '_medium.png', img_map: v._id + '_map.png'});
const placeOf = a => { const [p, c] = city(a.shahr) || nearest(a.lat, a.long); return {_ostan: {_id: p._id, provincename: p.provincename}, _shahr: {_id: c._id, shahrname: c.shahrname}}; };

const byMobile = mob => Object.values(S.members).find(m => m.mobile === mob || (m.username && m.username === mob));
const byToken = t => S.members[S.tokens[t]];
const mobileOk = mob => /^09\d{9}$/.test(latin(mob));
function member(mobile) {
  let m = byMobile(mobile);
  if (!m) {
    const k = id();
    m = S.members[k] = {_id: k, mobile, status: 0, member_type: 0, has_completed_signup_form: false, firstname: '', lastname: '', fathername: '', codemelli: '',
      gender: '', birthday: {year: 0, month: 1, day: 0}, address: {detail: ''}, profile_img: 'null', cardmelli_img: 'null', signup: new Date(),
      points: [], transactions: [], withdrawals: [], messages: [], notifications: [], addresses: [], referrals: [], surveys: {}, bank: null};
  }
  return m;
}
const b64 = o => Buffer.from(JSON.stringify(o)).toString('base64url');
function issue(m) {
  const body = b64({alg: 'HS256', typ: 'JWT'}) + '.' + b64({_id: m._id, mobile: m.mobile, iat: Date.now() / 1000 | 0});
  const t = body + '.' + crypto.createHmac('sha256', SECRET).update(body).digest('base64url');
  S.tokens[t] = m._id;
  return t;
}
const balance = m => m.transactions.reduce((s, t) => s + (t.in ? t.amount : -t.amount), 0);
const points = m => m.points.reduce((s, t) => s + (t.in ? t.amount : -t.amount), 0);
function book(m, list, rec) { Object.assign(rec, {_id: id(), at: new Date()}); m[list].push(rec); rec.balance = list === 'points' ? points(m) : balance(m); return rec; }
function profile(m) {
  const [p, c] = city(m.address.shahr) || [{_id: '', provincename: ''}, {_id: '', shahrname: ''}];
  const j = {_id: m._id, status: m.status, status_persian: D.member_statuses[m.status], has_completed_signup_form: m.has_completed_signup_form,
    member_type: m.member_type, free_until: m.signup.toISOString(), profile_img: m.profile_img, point_balance: points(m), account_balance: balance(m),
    new_messages: m.messages.filter(x => !x.seen).length, mobile: m.mobile, firstname: m.firstname, lastname: m.lastname, codemelli: m.codemelli,
    fathername: m.fathername, address: {_ostan: {_id: p._id, provincename: p.provincename}, _shahr: {_id: c._id, shahrname: c.shahrname}, detail: m.address.detail},
    birthday: m.birthday, gender: m.gender, cardmelli_img: m.cardmelli_img, rank: 0, rank_count: 0};
  for (const k of ['username', 'email', 'aboutme', 'company_detail']) if (m[k]) j[k] = m[k];
  if (m.barbari_detail) { j.barbari_detail = {...m.barbari_detail}; arr(m.barbari_detail.images).slice(0, 3).forEach((x, i) => { j.barbari_detail['doc' + (i + 1)] = x.image; }); }
  return j;
}
function message(m, title, content, live, links = []) {
  const x = {_id: id(), title, content, links, at: new Date(), seen: false};
  m.messages.push(x);
  m.notifications.push({...x});
  io.to('m' + m._id).emit(live ? 'live_messages' : 'notification', {title, content, type: live ? 'message' : 'load'});
}

function where(m, x, key, save) {
  x = parse(x) || {};
  const s = key && x[key] && m && m.addresses.find(a => a._id === x[key]);
  const a = s ? {lat: s.lat, long: s.long, ostan: s.ostan, shahr: s.shahr, detail: x.detail || s.detail, postal_code: s.postal_code || ''}
    : {lat: num(x.lat), long: num(x.long), ostan: x.ostan, shahr: x.shahr, detail: x.detail || x.address || '', postal_code: x.postal_code || ''};
  if (!city(a.shahr)) { const [p, c] = nearest(a.lat, a.long); a.ostan = p._id; a.shahr = c._id; }
  if (!a.lat && !a.long) { const c = city(a.shahr)[1]; a.lat = c.lat; a.long = c.long; }
  const ri = parse(x.receiver_info);
  if (ri && (ri.name || ri.phone)) a.deliver_to = {name: ri.name || '', phone: ri.phone || ''};
  if (save && !s && !m.addresses.some(b => b.lat === a.lat && b.long === a.long && b.detail === a.detail))
    m.addresses.push({_id: id(), lat: a.lat, long: a.long, ostan: a.ostan, shahr: a.shahr, detail: a.detail, postal_code: a.postal_code, name: '', booked: false});
  return a;
}
const locJSON = a => {
  const pl = placeOf(a), j = {detail: a.detail, lat: a.lat, long: a.long, ...pl, ostan_name: pl._ostan.provincename, shahr_name: pl._shahr.shahrname, postal_code: a.postal_code};
  if (a.deliver_to) { j.deliver_to = {no_name: !a.deliver_to.name, name: a.deliver_to.name, phone: a.deliver_to.phone}; j.receiver_info = a.deliver_to; }
  return j;
};
function route(m, d, save) {
  const v = veh(d.vehicle_requested) || D.vehicle_types[0];
  const pts = [where(m, d.source_location, 'source_address_id', save), where(m, d.destination_location, 'destination_address_id', save),
    ...arr(d.other_destinations).map(x => where(m, x, null, save))];
  let km = 0;
  for (let i = 1; i < pts.length; i++) km += dist(pts[i - 1], pts[i]) * 1.25;
  if (yes(d.is_two_way)) km *= 2;
  return {v, pts, km, price: r1000(v.base_price + km * v.price_per_km)};
}
const commission = price => Math.round(price * D.terms.commission_member / 100);
const insurance = L => Math.round(num(L.value) * D.insurance.rate);
const liveBids = L => S.bids.filter(b => b.load === L._id && !b.cancelled);
const ownLoad = (m, d) => S.loads.find(L => L._id === d.load_id && L.owner === m._id);
const driverOf = L => S.drivers[L.driver || (L.candidate && L.candidate.driver)];
// an instant load seeks a driver as "-3", and is "-1" while a confirmed driver is offered to its owner (offerInstant)
const seeking = L => ['-1', '-3'].includes(L.status);
function tick(L) {
  const now = Date.now();
  if (L.status === '0' && L.expires < now) setStatus(L, '5', 'زمان پیشنهاددهی تمام شد.', 'red', true);
  if (seeking(L) && L.instant.expires < now && !L.instant.confirms.length) setStatus(L, '5', 'راننده ای پیدا نشد.', 'red', true);
}
function setStatus(L, st, text, color, quiet) {
  L.history.push({message: text, color});
  if (st === '10') L.cancelled_from = L.status;
  L.status = st;
  if (!quiet) {
    message(S.members[L.owner], D.load_statuses[st], `بار ${L.idp}: ${text}`);
    io.to('members').emit('load_stream', {type: 'update', data: [loadJSON(L)]});
  }
}
function newLoad(m, d, type) {
  const rt = route(m, d, true), price = num(d.suggested_price, rt.price);
  const loading = d.loading_date ? when(d.loading_date, d.loading_time) : new Date();
  const L = {_id: id(), idp: ++S.idp, owner: m._id, created: new Date(), request_type: type, history: [], images: [], instant: {confirms: [], idx: 0}};
  fill(L, d, rt, price, loading);
  if (type === 'instant') { L.status = '-3'; search(L); }
  else { L.status = '0'; setAuction(L, d.auction_id); }
  L.history.push({message: 'درخواست ثبت شد.', color: 'green'});
  S.loads.push(L);
  // a new load goes where it belongs: to those viewing all loads, and to its owner (its requests, the
  // waiting screen of an instant request) unless the owner views their loads, where it has no place yet
  const j = loadJSON(L);
  Object.values(io.sockets.sockets).filter(s => s.view === 'loads' || (s.member === m && s.view !== 'my_loads'))
    .forEach(s => s.emit('load_stream', {type: 'insert', data: [j]}));
  return L;
}
// an instant load's search for a driver: when its window ends, the owner is told where it stands
function search(L) {
  L.instant.expires = Date.now() + D.instant_search_seconds * 1000;
  L.instant.timer = setTimeout(() => searchEnds(L), D.instant_search_seconds * 1000 + 10);
}
function searchEnds(L) {
  clearTimeout(L.instant.timer);
  if (['-1', '-3', '5'].includes(L.status)) io.to('m' + L.owner).emit('response_instant_request_status', instantStatus(L));
}
function instantStatus(L) {
  tick(L);
  const total = D.instant_search_seconds * 1000, left = L.instant.expires - Date.now(), found = L.status === '-1' && L.instant.confirms.length > L.instant.idx;
  const code = found ? 3 : L.status === '5' ? 2 : 1, near = ev.get_instant_request_nearby_drivers(L.src)[1].length;
  return {percentage: Math.min(100, Math.max(0, 100 * (total - left) / total)), status: {code},
    description: code === 3 ? 'راننده پیدا شد.' : code === 2 ? 'راننده ای پیدا نشد.' : `در حال جستجو بین ${near} راننده نزدیک`, load: [loadJSON(L)]};
}
function fill(L, d, rt, price, loading) {
  Object.assign(L, {vehicle: rt.v._id, vtype: (rt.v.type.find(t => t._id === d.vehicle_requested_type) || {})._id, src: rt.pts[0], dst: rt.pts[1],
    others: rt.pts.slice(2), km: rt.km, loading, loading_date: d.loading_date, suggested_price: price, request_model: num(d.request_model, type2model(L.request_type)),
    value: latin(d.value || 0).replace(/\D/g, '') || '0', is_two_way: yes(d.is_two_way), payment_in_destination: yes(d.payment_in_destination),
    request_barname: yes(d.request_barname), request_insurance: d.request_insurance !== false, insurance_guide: d.insurance_guide || ''});
  for (const k of ['loading_description', 'evacuation_description', 'weight', 'weight_unit', 'length', 'width', 'height', 'packaging_count'])
    if (d[k] != null && d[k] !== '') L[k] = String(d[k]);
  L.evacuation_from = d.evacuation_from || ''; L.evacuation_to = d.evacuation_to || ''; L.description = d.load_description || d.description || '';
  L.load_type = D.load_types.find(t => t._id === d.load_type); L.packaging = D.packs.find(t => t._id === d.packaging_type);
  const ri = parse(d.receiver_info);
  if (ri && (ri.name || ri.phone)) L.dst.deliver_to = {name: ri.name || '', phone: ri.phone || ''};
  if (d.load_images) L.images = arr(d.load_images).map(x => x.image || x).filter(Boolean);
}
const type2model = t => (t === 'instant' ? 0 : 1);
function setAuction(L, aid) {
  const a = D.auction_limits.find(x => x._id === aid) || D.auction_limits[D.auction_limits.length - 1];
  L.auction = a._id; L.expires = Date.now() + a.hours * 36e5;
}
function loadJSON(L) {
  tick(L);
  const o = S.members[L.owner], v = veh(L.vehicle), bs = liveBids(L), dr = driverOf(L), pre = commission(L.won_price || L.suggested_price);
  const j = {_id: L._id, owner_id: {_id: o._id, firstname: o.firstname, lastname: o.lastname, member_type: o.member_type, profile_img: o.profile_img},
    status: L.status, status_persian: D.load_statuses[L.status], create_date: L.created.toISOString(), created_date_persian: faN(L.created),
    reuqested_date_persian: faN(L.loading), vehicle_requested: {_id: v._id, v_name: v.v_name, img: v._id + '.png', img_big_white: v._id + '_big_white.png', is_any_type: !L.vtype},
    source_location: locJSON(L.src), destination_location: locJSON(L.dst), more_destinations: L.others.map(locJSON),
    evacuationFrom: L.evacuation_from, evacuationUntil: L.evacuation_to, images: L.images.map(i => ({_id: i, image: i, load_id: L._id})),
    description: L.description, loading_description: L.loading_description || '', evacuation_description: L.evacuation_description || '', value: L.value, bit_count: String(bs.length), bit_lowest_price: String(bs.length ? Math.min(...bs.map(b => b.price)) : 0),
    insurance: String(insurance(L)), request_barname: L.request_barname, request_insurance: L.request_insurance, insurance_guide: L.insurance_guide,
    estimate_km: `${Math.round(L.km)} کیلومتر`, estimate_time: `${Math.ceil(L.km / 60)} ساعت`, suggested_price: L.suggested_price,
    suggested_price_title: 'تعرفه : ', suggested_price_description_member: D.terms.how_tariff_calculated_member, request_type: L.request_type,
    request_model: L.request_model, Custom_idp: String(L.idp), is_two_way: L.is_two_way, payment_in_destination: L.payment_in_destination,
    payments: {driver: {status: L.status === '4'}, initial: {status: !!L.prepaid, amount: L.prepaid || pre, percent: D.terms.commission_member}, full: {status: false}},
    cancel_agreement: {requested: !!L.cancel_agreement}, switched_to_backup_driver: L.instant.idx,
    official_docs: {is_assigned: false}};
  for (const [k, n] of [['loading_description'], ['evacuation_description'], ['weight'], ['weight_unit'], ['length', 'Length'], ['width', 'Width'], ['height', 'Height'], ['packaging_count', 'package_count']])
    if (L[k] != null) j[n || k] = L[k];
  j.loading_description = L.loading_description || ''; j.evacuation_description = L.evacuation_description || '';
  if (L.vtype) j.vehicle_requested_type = v.type.find(t => t._id === L.vtype);
  if (L.load_type) j.load_type = L.load_type;
  if (L.packaging) j.packaging = L.packaging;
  if (L.dst.deliver_to) j.deliver_to = locJSON(L.dst).deliver_to;
  if (L.won_price) j.won_price = L.won_price;
  if (L.driver) j.barname = L._id; // the waybill PDF, pdfs/<id>.pdf
  j.barname_legal = L.barname_legal || 'null'; // the driver's uploaded official waybill, uploaded_barname/<file>.jpg
  if (L.status === '0') j.bitting_expires_at = new Date(L.expires).toISOString();
  if (L.status === '1') j.candidated_driver = {amount: String(L.candidate.amount), driver: driverBrief(dr), selected_time: fa(L.candidate.at), deadline_to_confirm: L.candidate.deadline.toISOString()};
  if (['2', '3', '4'].includes(L.status)) j.selected_driver = driverBrief(dr);
  if (L.status === '4' && L.rate) j.rank = {member_to_driver: {rate: L.rate}};
  if (L.status === '10' && L.cancel_reason) j.canceled_reason = L.cancel_reason;
  if (L.request_type === 'instant') {
    j.instant_confirms = L.instant.confirms;
    j.drivers_time_to_get_this_load_expires_at = new Date(L.instant.expires).toISOString();
    const c = S.drivers[L.instant.confirms[L.instant.idx]];
    if (c && L.status === '-1') { j.instant_candidate = {_id: driverPrivate(c)}; j.last_instant_result = instantResult(L, c, o); }
  }
  return j;
}
function bidJSON(b) {
  const d = S.drivers[b.driver], bs = liveBids({_id: b.load}), dv = driverPrivate(d).drivervehicle;
  return {_id: b._id, price: b.price, _load_id: b.load, _driver_id: {...driverBrief(d), rank: rank(d), drivervehicle: {vehicle: dv.vehicle, vehicle_category: dv.vehicle_category}},
    persian_inserted_on: fa(b.at), persian_edited_on: fa(b.edited), persian_inserted_on_relative: rel(b.at), persian_edited_on_relative: rel(b.edited),
    is_best_price: String(bs.length > 0 && b.price === Math.min(...bs.map(x => x.price))), more_detail: b.more_detail, is_on_return: b.is_on_return,
    request_barname: b.request_barname, request_insurance: b.request_insurance};
}

const driverBrief = d => ({_id: d._id, firstname: d.firstname, lastname: d.lastname, profile_img: d.profile_img});
const rank = d => { const r = S.loads.filter(L => L.driver === d._id && L.rate).map(L => L.rate); return r.length ? r.reduce((a, b) => a + b) / r.length : 0; };
function driver(p) {
  const mob = latin(p.mobile);
  let d = Object.values(S.drivers).find(x => x.mobile === mob);
  if (!d) {
    const v = veh(p.vehicle) || D.vehicle_types[0], digits = mob.replace(/\D/g, '').slice(-7).padStart(7, '0');
    const k = id();
    d = S.drivers[k] = {_id: k, mobile: mob, firstname: p.firstname || 'راننده', lastname: p.lastname || mob, vehicle: v._id, category: (v.type.find(t => t._id === p.type) || v.type[0])._id,
      plate: {location_id: +digits.slice(0, 2), alphabet_id: 'ب', twodigit: +digits.slice(2, 4), threedigit: +digits.slice(4, 7)},
      profile_img: p.profile_img || 'null', signup: new Date(), aboutme: p.aboutme || '', vehicle_images: arr(p.vehicle_images)};
  }
  if (p.lat && p.long) d.loc = {lat: num(p.lat), long: num(p.long), at: new Date()};
  return d;
}
function driverPrivate(d) {
  const v = veh(d.vehicle), c = v.type.find(t => t._id === d.category);
  return {_id: d._id, mobile: d.mobile, firstname: d.firstname, lastname: d.lastname, profile_img: d.profile_img,
    drivervehicle: {vehicle: {_id: v._id, v_name: v.v_name}, vehicle_category: {_id: c._id, t_name: c.t_name}, national_plate: d.plate, profile_img: d.profile_img,
      vehicle_images: (d.vehicle_images || []).map(x => ({_id: x, image: x})), capacity: v.max_weight, capacity_unit: 'kg'}};
}
function driverPublic(d) {
  const mine = S.loads.filter(L => L.driver === d._id), cand = S.loads.filter(L => L.status === '10' && L.cancelled_from === '1' && L.candidate && L.candidate.driver === d._id);
  return {...driverPrivate(d), rank: rank(d), status_persian: 'فعال', SignupDate_persian: fa(d.signup), aboutme: d.aboutme,
    reports: {cancel_on_candidate: cand.length, cancel_on_selected_driver: mine.filter(L => L.status === '10').length, succsess_loads: mine.filter(L => L.status === '4').length,
      bit_count: S.bids.filter(b => b.driver === d._id).length, cancel_bit: S.bids.filter(b => b.driver === d._id && b.cancelled).length}};
}
function instantResult(L, d, o) {
  const amount = commission(L.suggested_price), near = d.loc || L.src, km = dist(near, L.src);
  return {owner_balance: String(balance(o)), state: balance(o) >= amount ? 1 : 0, link_to_pay: `${S.base}deposit?amount=${amount}`, amount_to_pay: amount,
    driver_location: {lat: near.lat, long: near.long}, driver_distance: {distance: `${km.toFixed(1)} کیلومتر`, time: `${Math.ceil(km * 2) + 1} دقیقه`}};
}
function offerInstant(L) {
  const o = S.members[L.owner], d = S.drivers[L.instant.confirms[L.instant.idx]];
  L.status = d ? '-1' : '-3';
  if (!d) return false;
  io.to('m' + o._id).emit('response_new_instant_request_result', {load: [{_id: L._id, switched_to_backup_driver: L.instant.idx}], driver: [driverPrivate(d)],
    driver_priority: L.instant.idx, message: 'راننده پیدا شد.', ...instantResult(L, d, o), balance: String(balance(o))});
  return true;
}
function select(L, d, amount, o) {
  book(o, 'transactions', {in: false, amount: commission(amount), description: `پیش پرداخت بار ${L.idp}`});
  L.prepaid = commission(amount); L.won_price = amount; L.driver = d._id;
}

const server = http.createServer(web);
// a member in an outage (see the outage action) can't open a connection until it ends
const down = req => { const m = byToken(new URL(req.url, 'http://x').searchParams.get('token')); return !!m && m.down_until > Date.now(); };
const io = require('socket.io')(server, {serveClient: false, allowRequest: (req, fn) => fn(down(req) ? 'outage' : null, !down(req))});
function bind(sock, m) { sock.member = m; sock.join('m' + m._id); sock.join('members'); }
const pub = new Set(['authenticate', 'get_vehicle_types', 'get_cities', 'get_load_types', 'get_packs', 'get_terms', 'get_sample_comments', 'get_days_ahead',
  'get_my_location_by_ip', 'get_questions', 'get_support_phone', 'get_app_ads', 'get_address_by_point', 'get_address_by_address', 'get_postal_code',
  'get_auction_limits_based_on_loadingtime', 'get_tariff', 'check_type_of_load_request', 'get_request_insurance_offers', 'check_type_of_payment',
  'get_instant_request_nearby_drivers', 'android_error_collection', 'report_client_information', 'get_driver_public_profile', 'get_member_public_profile']);
const ok = message => ({type: 1, message}), no = message => ({type: 0, message});
function lastRequest(s, m) {
  const last = S.loads.filter(L => L.owner === m._id).pop();
  s.emit('response_my_last_load_request', last ? {status: 1, detail: '', data: [loadJSON(last)]} : {status: 0, detail: 'درخواستی ثبت نشده است.'});
}

const ev = {
  authenticate(d, m, s) {
    const t = byToken(d.token);
    if (!t) return ['authenticate_status', {status: 0, detail: 'توکن نامعتبر یا منقضی شده است.'}];
    bind(s, t);
    s.emit('authenticate_status', {status: 1, detail: 'ok'});
    lastRequest(s, t);
    const open = D.surveys.filter(x => !t.surveys[x._id]);
    if (open.length) s.emit('response_my_surveys', open);
  },
  get_vehicle_types: () => ['response_vehicle_types', D.vehicle_types.map(vJSON)],
  get_cities: () => ['response_cities', D.provinces],
  get_load_types: () => ['response_load_types', D.load_types],
  get_packs: () => ['response_packs', D.packs],
  get_terms: () => ['response_terms', [D.terms]],
  get_sample_comments: () => ['response_sample_comments', D.sample_comments],
  get_days_ahead: () => ['response_days_ahead', days()],
  get_my_location_by_ip: () => ['response_my_location_by_ip', D.ip_location],
  get_questions: d => ['response_questions', D.faq.filter(f => !d.target || f.target === d.target)],
  get_support_phone: () => ['response_support_phone', {callcenter: D.support_phone}],
  get_app_ads: () => ['response_app_ads', D.ads],
  get_address_by_point(d) {
    const [p, c] = nearest(num(d.lat), num(d.long));
    return ['response_get_address_by_point', {type: d.type, ostan: p.provincename, ostan_id: p._id, shahr: c.shahrname, shahr_id: c._id,
      address: `${p.provincename}، ${c.shahrname}، ${num(d.lat).toFixed(4)}، ${num(d.long).toFixed(4)}`}];
  },
  get_address_by_address(d, m) {
    const q = String(d.content || '').trim(), here = {lat: num(d.lat), long: num(d.long)};
    const found = cities().filter(([p, c]) => (p.provincename + ' ' + c.shahrname).includes(q) || q.includes(c.shahrname))
      .map(([p, c]) => ({title: c.shahrname, address: `${p.provincename}، ${c.shahrname}`, lat: c.lat, long: c.long}))
      .concat(m ? m.addresses.filter(a => a.detail.includes(q)).map(a => ({title: a.name || a.detail, address: a.detail, lat: a.lat, long: a.long})) : []);
    return ['response_address_by_address', found.sort((a, b) => dist(here, a) - dist(here, b))];
  },
  get_postal_code(d) {
    const f = x => String(Math.abs(Math.round(num(x) * 1e4)) % 1e5).padStart(5, '1');
    return ['response_postal_code', {request: {type: d.type}, result: {postal_code: f(d.lat) + f(d.long)}}];
  },
  get_auction_limits_based_on_loadingtime: d => ['response_auction_timelimits', limits(d.loading_date ? when(d.loading_date, d.loading_time) : null)],
  get_auction_limits_based_on_loadid: (d, m) => { const L = S.loads.find(x => x._id === d.load_id); return ['response_auction_timelimits', limits(L && L.loading)]; },
  get_tariff(d, m) {
    const rt = route(m, d);
    return ['response_tariff', {suggested_price: rt.price, from: r1000(rt.price * 0.9), to: r1000(rt.price * 1.1), weight: rt.v.max_weight_persian}];
  },
  check_type_of_load_request(d, m) {
    const rt = route(m, d), v = rt.v, allowed = [];
    if (v.instant_request_capable && rt.pts.every(p => p.ostan === rt.pts[0].ostan) && (!d.loading_date || when(d.loading_date, d.loading_time) - Date.now() < 864e5)) allowed.push('instant');
    if (v.fast_request_capable) allowed.push('fast');
    if (v.normal_request_capable) allowed.push('normal');
    const t = allowed[0] || 'normal';
    return ['response_check_type_of_load_request', {status: 1, type: t, default: t, allowed,
      description: t === 'instant' ? 'نزدیک ترین راننده در چند دقیقه پیدا می شود.' : v.why_cant_change_request_type || 'رانندگان تا پایان زمان مزایده پیشنهاد قیمت می دهند.'}];
  },
  get_request_insurance_offers: d => ['response_request_offers', {barname: D.barname,
    insurance: {status: true, mandatory: false, charj: Math.round(num(latin(d.value).replace(/\D/g, '')) * D.insurance.rate), description: D.insurance.description}}],
  check_type_of_payment: (d, m, s) => ['response_check_type_of_payment', {type: 1, detail: base(s.handshake.headers) + 'deposit'}],
  get_instant_request_nearby_drivers: d => ['response_instant_request_nearby_drivers', Object.values(S.drivers)
    .filter(x => x.loc && Date.now() - x.loc.at < 36e5 && dist(x.loc, {lat: num(d.lat), long: num(d.long)}) < 20).map(x => ({lat: x.loc.lat, long: x.loc.long, type: x.vehicle}))],
  android_error_collection: d => { console.log('android_error_collection', JSON.stringify(d)); },
  report_client_information: (d, m, s) => { s.clientInfo = d; if (m) m.client = d; },
  get_driver_public_profile: d => { const x = S.drivers[d.id]; return x && ['response_driver_public_profile', [driverPublic(x)]]; },
  get_member_public_profile(d) {
    const o = S.members[d.id];
    if (!o) return;
    const mine = S.loads.filter(L => L.owner === o._id), c = f => mine.filter(L => L.status === '10' && f(L)).length;
    return ['response_member_public_profile', [{firstname: o.firstname, lastname: o.lastname, profile_img: o.profile_img, rank: 0, status_persian: D.member_statuses[o.status],
      SignupDate_persian: fa(o.signup), aboutme: o.aboutme || '', reports: {cancel_no_price: c(L => !S.bids.some(b => b.load === L._id)),
        cancel_with_prices: c(L => ['0', '5'].includes(L.cancelled_from) && S.bids.some(b => b.load === L._id)), cancel_with_candidate: c(L => L.cancelled_from === '1'),
        cancel_with_candidate_expiredtime: 0, cancel_with_selected_driver: c(L => ['2', '3'].includes(L.cancelled_from)),
        succsess_loads: mine.filter(L => L.status === '4').length, all_load_request: mine.length}}]];
  },

  // each home asks for it: the home's card shows the member's last request too, and no list is in view
  get_my_info(d, m, s) { s.view = 'home'; s.emit('response_my_info', [profile(m)]); lastRequest(s, m); },
  complete_profile_users(d, m) {
    for (const k of ['firstname', 'lastname', 'fathername', 'gender', 'codemelli', 'username', 'email', 'aboutme', 'company_detail', 'barbari_detail'])
      if (d[k] != null) m[k] = d[k];
    if (d.profile_img) m.profile_img = d.profile_img;
    if (d.cardmelli_img) m.cardmelli_img = d.cardmelli_img;
    if (d.birthday) m.birthday = {year: num(d.birthday.year), month: num(d.birthday.month, 1) || 1, day: num(d.birthday.day)};
    if (d.address) m.address = {ostan: d.address.ostan, shahr: d.address.shahr, detail: d.address.detail || ''};
    m.member_type = num(d.member_type);
    m.has_completed_signup_form = true;
    if (m.status === 0) m.status = 5;
    return ['response_notif', ok('اطلاعات شما ثبت شد و در انتظار بررسی است.')];
  },
  set_profile_image: (d, m) => { m.profile_img = d.profile_img || 'null'; },
  set_my_mandatory_info(d, m) {
    Object.assign(m, {firstname: d.firstname || m.firstname, lastname: d.lastname || m.lastname, codemelli: d.codemelli || m.codemelli});
    return ['response_notif', ok('اطلاعات شما ثبت شد.')];
  },
  get_my_points: (d, m) => ['response_my_points', m.points.slice().reverse().map(p => ({_id: p._id, in_or_out: p.in, amount: String(p.amount),
    balance: String(p.balance), persian_inserted_on: fa(p.at), description: p.description}))],
  get_account_detail: (d, m) => ['response_account_detail', {_id: m._id, account_transactions: m.transactions.slice().reverse().map(t => ({status: 1,
    status_persian: 'موفق', in_or_out: t.in, in_or_out_real: t.in ? 'واریز' : 'برداشت', amount: String(t.amount), persian_inserted_on: fa(t.at),
    balance: String(t.balance), description: t.description, order_id: String(t._id).slice(-8), transaction_id: t._id}))}],
  get_my_withdrawals: (d, m) => ['response_my_withdrawals', m.withdrawals.map(w => ({status: 0, status_persian: 'در انتظار تسویه', amount: String(w.amount),
    persian_inserted_on: fa(w.at), type_persian: w.type ? 'درخواستی' : 'دوره ای', detail: w.sheba, track: ''}))],
  get_bank_info: (d, m) => ['response_bank_info', [m.bank ? {to_bank: m.bank} : {}]],
  set_bank_info(d, m) {
    if (!/^\d{24}$/.test(latin(d.sheba))) return ['response_notif', no('شماره شبا اشتباه است.')];
    m.bank = {sheba: latin(d.sheba), type: num(d.type), interval: num(d.interval)};
    const b = balance(m);
    if (b > 0) { m.withdrawals.push({amount: b, at: new Date(), sheba: m.bank.sheba, type: m.bank.type}); book(m, 'transactions', {in: false, amount: b, description: 'تسویه حساب'}); }
    return ['response_notif', ok('اطلاعات بانکی ثبت شد.')];
  },
  get_my_messages: (d, m) => ['response_my_messages', m.messages.slice().reverse().map(x => ({_id: x._id, title: x.title, content: x.content, seen: x.seen,
    date_persian: fa(x.at), date_persian_relative: rel(x.at), links: x.links}))],
  seen_all_messages: (d, m) => { m.messages.forEach(x => { x.seen = true; }); },
  get_my_notifications: (d, m) => ['response_my_notifications', m.notifications.filter(x => !x.seen).map(x => ({_id: x._id, title: x.title, content: x.content, links: x.links}))],
  set_my_notifications_seen: (d, m) => { for (const x of arr(d)) { const n = m.notifications.find(y => y._id === x.notification_id); if (n) n.seen = true; } },
  get_my_tickets: (d, m) => ['response_my_tickets', S.tickets.filter(t => t.owner === m._id).reverse().map(ticketJSON)],
  insert_new_ticket(d, m) {
    if (!d.title || !d.content) return ['response_notif', no('عنوان و متن را وارد کنید.')];
    S.tickets.push({_id: id(), owner: m._id, title: d.title, category: String(d.category || ''), content: d.content, voice: d.voice || undefined, at: new Date(), status: 0, answers: []});
    return ['response_notif', ok('تیکت شما ثبت شد.')];
  },
  reply_ticket(d, m) {
    const t = S.tickets.find(x => x._id === d.ticket_id && x.owner === m._id);
    if (!t || !d.answer) return ['response_notif', no('تیکت پیدا نشد.')];
    t.answers.push({is_user: true, answer: d.answer, voice: d.voice || undefined, at: new Date()});
    t.status = 0;
    return ['response_notif', ok('پاسخ شما ثبت شد.')];
  },
  get_my_addresses: (d, m) => ['response_my_addresses', m.addresses.map(a => ({_id: a._id, detail: a.detail, lat: a.lat, long: a.long, booked: a.booked, name: a.name, ...placeOf(a)}))],
  get_share_url(d, m) { const L = ownLoad(m, d); if (!L) return; L.share = L.share || id().slice(0, 10); return ['response_share_url', [{share_id: L.share}]]; },
  insert_referrals(d, m) {
    const names = Array.isArray(d) ? d : String(d).replace(/^\[|\]$/g, '').split(',').map(x => x.trim()).filter(Boolean);
    m.referrals.push(...names.map(name => ({name, at: new Date()})));
    return ['response_notif', ok(`${names.length} نفر معرفی شدند.`)];
  },
  answer_my_survey(d, m) {
    if (!D.surveys.some(x => x._id === d._id)) return ['response_notif', no('نظرسنجی پیدا نشد.')];
    m.surveys[d._id] = {result: d.result, items: arr(d.items), at: new Date()};
    return ['response_notif', ok('از شرکت شما در نظرسنجی متشکریم.')];
  },

  // a member views a list from asking for it until asking for another or going home (see newLoad)
  get_loads: (d, m, s) => (s.view = 'loads') && ['response_loads', page(S.loads.filter(L => (tick(L), filtered(L, d.filter, ['0']))), d.page)],
  get_my_loads: (d, m, s) => (s.view = 'my_loads') && ['response_my_loads', page(S.loads.filter(L => L.owner === m._id && filtered(L, d.filter)), d.page)],
  get_my_requests: (d, m, s) => (s.view = 'requests') && ['response_my_requests', S.loads.filter(L => L.owner === m._id && (tick(L), ['-1', '-3', '0', '5'].includes(L.status))).reverse().map(loadJSON)],
  insert_new_load: (d, m, s) => insert(d, m, s, 'normal'),
  insert_new_fast_load: (d, m, s) => insert(d, m, s, 'fast'),
  update_load(d, m) {
    const L = ownLoad(m, d);
    if (!L || !['0', '5'].includes(L.status)) return ['response_notif_request_load', {type: 0, action: 'update', message: 'این بار قابل ویرایش نیست.'}];
    const rt = route(m, d, true);
    fill(L, d, rt, num(d.suggested_price, rt.price), d.loading_date ? when(d.loading_date, d.loading_time) : L.loading);
    setAuction(L, d.auction_id || L.auction);
    setStatus(L, '0', 'درخواست ویرایش شد.', 'green');
    return ['response_notif_request_load', {type: 1, action: 'update', message: 'درخواست شما ویرایش شد.'}];
  },
  new_instant_request(d, m, s) {
    if (mandatory(m, s)) return;
    const L = newLoad(m, d, 'instant');
    return ['response_new_instant_request', {type: 1, action: 'insert', message: 'در حال جستجوی راننده', load_id: L._id}];
  },
  instant_request_status(d, m) { const L = ownLoad(m, d); return L && ['response_instant_request_status', instantStatus(L)]; },
  member_repeats_instant_request(d, m) {
    const L = ownLoad(m, d);
    if (!L || L.request_type !== 'instant' || !['-1', '-3', '5'].includes(L.status)) return ['response_notif', no('این درخواست قابل تکرار نیست.')];
    if (d.suggested_price) L.suggested_price = num(latin(d.suggested_price), L.suggested_price);
    clearTimeout(L.instant.timer);
    L.instant = {confirms: [], idx: 0};
    search(L);
    // as quiet as the search's end: the waiting screen follows the search by its status replies
    setStatus(L, '-3', 'جستجوی راننده دوباره شروع شد.', 'green', true);
  },
  member_request_next_driver_instant_request(d, m) {
    const L = ownLoad(m, d);
    if (!L || !seeking(L)) return;
    L.instant.idx++;
    if (!offerInstant(L)) return ['response_notif', ok('در حال جستجوی راننده بعدی')];
  },
  member_cancels_instant_request(d, m) {
    const L = ownLoad(m, d);
    if (!L || !['-1', '-3', '5'].includes(L.status)) return ['response_member_cancels_instant_request', {status: 0, detail: 'درخواست پیدا نشد.'}];
    if (yes(d.next_driver) && L.instant.confirms.length > L.instant.idx + 1) {
      L.instant.idx++;
      offerInstant(L);
      return ['response_member_cancels_instant_request', {status: 2, detail: 'راننده بعدی پیشنهاد شد.'}];
    }
    L.cancel_reason = d.reason || 'لغو توسط صاحب بار';
    setStatus(L, '10', 'درخواست لغو شد.', 'red');
    return ['response_member_cancels_instant_request', {status: 1, detail: 'درخواست شما لغو شد.'}];
  },
  member_converts_instant_to_normal(d, m) {
    const L = ownLoad(m, d);
    if (!L || L.request_type !== 'instant' || !['-1', '-3', '5'].includes(L.status)) return ['response_member_converts_instant_to_normal', {status: 0, detail: 'درخواست پیدا نشد.'}];
    L.request_type = 'fast'; L.request_model = 1;
    setAuction(L);
    setStatus(L, '0', 'درخواست به توافقی تبدیل شد.', 'green');
    return ['response_member_converts_instant_to_normal', {status: 1, detail: 'درخواست شما به توافقی تبدیل شد.'}];
  },
  set_driver_selected_instant(d, m) {
    const L = ownLoad(m, d), dr = L && S.drivers[L.instant.confirms[L.instant.idx]];
    if (!dr || L.status !== '-1' || (d.driver_id && d.driver_id !== dr._id)) return ['response_driver_selected_instant', no('راننده پیدا نشد.')];
    if (balance(m) < commission(L.suggested_price)) return ['response_driver_selected_instant', no('اعتبار شما برای انتخاب راننده کافی نیست.')];
    select(L, dr, L.suggested_price, m);
    setStatus(L, '2', `راننده ${dr.firstname} ${dr.lastname} انتخاب شد.`, 'green');
    return ['response_driver_selected_instant', ok('راننده انتخاب شد.')];
  },
  get_bits(d) { const L = S.loads.find(x => x._id === d.load_id); return L && ['response_bits', liveBids(L).reverse().map(bidJSON)]; },
  check_driver_candidate(d, m, s) {
    const b = S.bids.find(x => x._id === d.bit_id && !x.cancelled), L = b && ownLoad(m, {load_id: b.load});
    if (!L) return;
    const pre = commission(b.price), bal = balance(m), ins = L.request_insurance ? insurance(L) : 0, need = Math.max(0, pre - bal);
    return ['response_check_driver_candidate', {bit_id: b._id, user_balance: String(bal), agreed_price: String(b.price),
      barname: {status: false, mandatory: false, description: '', calculated_charj: '0'},
      insurance: {status: L.request_insurance, mandatory: false, description: L.request_insurance ? D.insurance.description : '', calculated_charj: String(ins)},
      pre_payed: String(pre), final_payment: String(b.price + ins), has_to_pay_now: String(need), description: `کمیسیون ${D.terms.commission_member} درصد از مبلغ توافقی پیش پرداخت می شود.`,
      description_red: need ? 'اعتبار شما کافی نیست.' : '', link_to_pay: `${base(s.handshake.headers)}deposit?amount=${need}`}];
  },
  set_driver_candidate(d, m) {
    const b = S.bids.find(x => x._id === d.bit_id && !x.cancelled), L = b && ownLoad(m, {load_id: b.load});
    if (!L || !['0', '5'].includes(L.status)) return ['response_notif', no('این پیشنهاد قابل انتخاب نیست.')];
    if (balance(m) < commission(b.price)) return ['response_notif', no('اعتبار شما برای انتخاب راننده کافی نیست.')];
    const dr = S.drivers[b.driver];
    select(L, dr, b.price, m);
    L.driver = null;
    L.candidate = {bid: b._id, driver: dr._id, amount: b.price, at: new Date(), deadline: new Date(Date.now() + D.candidate_confirm_minutes * 6e4)};
    setStatus(L, '1', `راننده ${dr.firstname} ${dr.lastname} انتخاب شد و باید آمادگی خود را اعلام کند.`, 'green');
    return ['response_notif', ok('راننده انتخاب شد.')];
  },
  request_discount(d, m) {
    const b = S.bids.find(x => x._id === d.bit_id && !x.cancelled);
    if (!b || !ownLoad(m, {load_id: b.load})) return ['response_notif', no('پیشنهاد پیدا نشد.')];
    b.discount_requested = true;
    return ['response_notif', ok('درخواست تخفیف برای راننده ارسال شد.')];
  },
  extend_load(d, m) {
    const L = ownLoad(m, d);
    if (!L || !['0', '5'].includes(L.status)) return ['response_notif', no('این بار قابل تمدید نیست.')];
    setAuction(L, d.auction_id);
    setStatus(L, '0', 'زمان پیشنهاددهی تمدید شد.', 'green');
    return ['response_notif', ok('زمان پیشنهاددهی تمدید شد.')];
  },
  member_cancel_load(d, m) {
    const L = ownLoad(m, d);
    if (!L || ['3', '4', '10'].includes(L.status)) return ['response_notif', no('این بار قابل لغو نیست.')];
    if (L.prepaid && !['2'].includes(L.status)) book(m, 'transactions', {in: true, amount: L.prepaid, description: `بازگشت پیش پرداخت بار ${L.idp}`});
    L.cancel_reason = d.reason || 'لغو توسط صاحب بار';
    setStatus(L, '10', 'بار لغو شد.', 'red');
    return ['response_notif', ok('بار شما لغو شد.')];
  },
  member_cancel_agreement_request(d, m) {
    const L = ownLoad(m, d);
    if (!L || L.status !== '2') return ['response_notif', no('درخواست لغو توافقی ممکن نیست.')];
    L.cancel_agreement = true;
    setStatus(L, '2', 'درخواست لغو توافقی برای راننده ارسال شد.', 'red');
    return ['response_notif', ok('درخواست لغو توافقی ارسال شد.')];
  },
  member_pickup_load_confirm: (d, m) => move(ownLoad(m, d), '2', '3', `بارگیری توسط صاحب بار تایید شد. ${d.note || ''}`),
  member_deliver_load_confirm: (d, m) => move(ownLoad(m, d), '3', '4', `تخلیه توسط صاحب بار تایید شد. ${d.note || ''}`),
  online_payment(d, m, s) {
    const L = ownLoad(m, d);
    if (!L) return;
    const due = Math.max(0, (L.won_price || L.suggested_price) - (L.prepaid || 0));
    return ['response_with_link', {type: 1, message: `مبلغ ${due} تومان از طریق درگاه پرداخت شود.`, link: `${base(s.handshake.headers)}online_payment?load_id=${L._id}&amount=${due}`, btn_text: 'پرداخت'}];
  },
  set_receiver_info(d, m) {
    const L = ownLoad(m, d), n = num(d.des_number, 1), a = L && (n <= 1 ? L.dst : L.others[n - 2]);
    if (!a || !d.phone) return ['response_notif', no('مقصد پیدا نشد.')];
    a.deliver_to = {name: d.name || '', phone: d.phone};
    io.to('members').emit('load_stream', {type: 'update', data: [loadJSON(L)]});
    return ['response_notif', ok('اطلاعات گیرنده ثبت شد.')];
  },
  get_driver_private_info(d, m) { const L = ownLoad(m, d), dr = L && driverOf(L); return dr && ['response_driver_private_info', [driverPrivate(dr)]]; },
  get_driver_location(d, m) {
    const L = ownLoad(m, d), dr = L && driverOf(L);
    return dr && dr.loc && ['my_loads_location', {lat: dr.loc.lat, lng: dr.loc.long, load_id: L._id, date_persian_relative: rel(dr.loc.at)}];
  },
  get_load_process_message: (d, m) => { const L = ownLoad(m, d); return L && ['response_load_process_message', L.history]; },
  rate_driver(d, m) {
    const L = ownLoad(m, d), r = num(d.rate);
    if (!L || L.status !== '4' || r < 1 || r > 5) return ['response_notif', no('امتیاز ثبت نشد.')];
    Object.assign(L, {rate: r, comment: d.comment || '', samples: arr(d.samples).map(x => x.sample_id)});
    io.to('members').emit('load_stream', {type: 'update', data: [loadJSON(L)]});
    return ['response_notif', ok('امتیاز شما ثبت شد.')];
  }
};
function insert(d, m, s, type) {
  if (mandatory(m, s)) return;
  newLoad(m, d, type);
  return ['response_notif_request_load', {type: 1, action: 'insert', message: 'درخواست شما ثبت شد.'}];
}
function mandatory(m, s) {
  if (m.firstname && m.lastname && m.codemelli) return false;
  s.emit('response_notif', no('برای ثبت درخواست نام، نام خانوادگی و کد ملی را وارد کنید.'));
  s.emit('response_my_mandatory_info', {info: [profile(m)], form_mandatory: true, description: 'برای ثبت درخواست این اطلاعات لازم است.',
    needs: {firstname: {mandatory: !m.firstname}, lastname: {mandatory: !m.lastname}, codemelli: {mandatory: !m.codemelli}}});
  return true;
}
function move(L, from, to, text) {
  if (!L || L.status !== from) return ['response_notif', no('وضعیت بار اجازه این کار را نمی دهد.')];
  setStatus(L, to, text.trim(), 'green');
  return ['response_notif', ok('وضعیت بار به روز شد.')];
}
function limits(at) {
  const ok2 = at ? D.auction_limits.filter(a => Date.now() + a.hours * 36e5 <= at) : D.auction_limits;
  return (ok2.length ? ok2 : D.auction_limits.slice(0, 1)).map(a => ({_id: a._id, caption: a.caption}));
}
function filtered(L, f, open) {
  f = parse(f);
  if (!f || typeof f !== 'object') return !open || open.includes(L.status);
  const s = parse(f.source_location) || {}, t = parse(f.destination_location) || {};
  return (f.status ? String(f.status) === L.status : !open || open.includes(L.status)) && (!s.ostan || s.ostan === L.src.ostan) && (!s.shahr || s.shahr === L.src.shahr)
    && (!t.ostan || t.ostan === L.dst.ostan) && (!t.shahr || t.shahr === L.dst.shahr) && (!f.vehicle_requested || f.vehicle_requested === L.vehicle)
    && (!f.vehicle_requested_type || f.vehicle_requested_type === L.vtype);
}
const page = (list, p) => { const n = Math.max(1, num(p, 1)) - 1; return list.slice().reverse().slice(n * D.page_size, (n + 1) * D.page_size).map(loadJSON); };
const ticketJSON = t => ({_id: t._id, title: t.title, category: t.category, content: t.content, voice: t.voice, date_persian: fa(t.at), date_persian_relative: rel(t.at),
  status: t.status, status_persian: D.ticket_statuses[t.status], answers: t.answers.map(a => ({ticket: t._id, answer: a.answer, voice: a.voice,
    is_user: a.is_user, admin: a.admin && {name: a.admin}, date_persian_relative: rel(a.at)}))});

io.on('connection', sock => {
  base(sock.handshake.headers);
  const t = byToken(sock.handshake.query.token);
  if (t) bind(sock, t);
  for (const [name, fn] of Object.entries(ev)) {
    sock.on(name, a => {
      const d = parse(a) || {}, m = sock.member;
      if (!m && !pub.has(name)) return;
      try { const r = fn(d, m, sock); if (r) sock.emit(r[0], r[1]); } catch (e) { console.error(name, e); }
    });
  }
});

const base = h => (S.base = `http://${h.host || '127.0.0.1'}/`);
const send = (res, code, body, type = 'application/json; charset=utf-8') => { res.writeHead(code, {'Content-Type': type}); res.end(typeof body === 'string' || Buffer.isBuffer(body) ? body : JSON.stringify(body)); };
const page1 = (res, title, text) => send(res, 200, `<!doctype html><html dir="rtl"><meta charset="utf-8"><title>${title}</title><body><h1>${title}</h1><p>${text}</p></body></html>`, 'text/html; charset=utf-8');
function sms(mobile, text, extra) { const x = {mobile, text, ...extra, date: new Date().toISOString()}; S.sms.push(x); return x; }
const code6 = () => String(crypto.randomInt(100000, 1000000));
const loginCode = m => { m.code = code6(); m.code_until = Date.now() + 10 * 6e4; return m.code; };

function multipart(buf, ct) {
  const b = Buffer.from('--' + (/boundary=(?:"([^"]+)"|([^;]+))/.exec(ct) || []).slice(1).find(Boolean)), out = {};
  for (let i = buf.indexOf(b), j; i >= 0 && (j = buf.indexOf(b, i + b.length)) > 0; i = j) {
    const part = buf.slice(i + b.length + 2, j - 2), h = part.indexOf('\r\n\r\n'), head = part.slice(0, h).toString();
    const name = /name="([^"]*)"/.exec(head), fn = /filename="([^"]*)"/.exec(head), type = /content-type:\s*(\S+)/i.exec(head);
    if (name) out[name[1]] = fn ? {filename: fn[1], type: type ? type[1] : '', data: part.slice(h + 4)} : part.slice(h + 4).toString();
  }
  return out;
}
const DIRS = [[/profile/, 'uploaded_profile_images'], [/doc|barbar|card/, 'uploaded_documents'], [/load/, 'uploaded_load_images'], [/voice|record|sound/, 'uploaded_voices'],
  [/vehicle/, 'uploaded_vehicle_images'], [/barname/, 'uploaded_barname']];
let png;
function placeholder() {
  if (png) return png;
  const chunk = (t, d) => { const b = Buffer.alloc(8 + d.length + 4); b.writeUInt32BE(d.length); b.write(t, 4); d.copy(b, 8); b.writeUInt32BE(zlib.crc32(b.slice(4, 8 + d.length)), 8 + d.length); return b; };
  const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(16); ihdr.writeUInt32BE(16, 4); ihdr[8] = 8; ihdr[9] = 2;
  const row = Buffer.concat([Buffer.from([0]), Buffer.alloc(48, 0xb0)]);
  return (png = Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(16).fill(row)))), chunk('IEND', Buffer.alloc(0))]));
}

// the load's waybill: a one-page PDF (Latin text: the standard fonts have no Persian letters)
function waybill(L) {
  const dr = S.drivers[L.driver], lines = [`Waybill ${L.idp}`, `From ${L.src.lat.toFixed(4)}, ${L.src.long.toFixed(4)} (${L.src.shahr})`,
    `To ${L.dst.lat.toFixed(4)}, ${L.dst.long.toFixed(4)} (${L.dst.shahr})`, `Vehicle ${L.vehicle}  Driver ${dr.mobile}`, `Price ${L.won_price || L.suggested_price}`];
  const text = 'BT /F1 14 Tf 50 780 Td 20 TL ' + lines.map(t => `(${t.replace(/[()\\]/g, '')}) '`).join(' ') + ' ET';
  const objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>',
    `<< /Length ${text.length} >>\nstream\n${text}\nendstream`, '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>'];
  let pdf = '%PDF-1.4\n';
  const at = objs.map((o, i) => { const n = pdf.length; pdf += `${i + 1} 0 obj\n${o}\nendobj\n`; return n; });
  const xref = pdf.length;
  pdf += `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n` + at.map(n => String(n).padStart(10, '0') + ' 00000 n \n').join('');
  return Buffer.from(pdf + `trailer\n<< /Size ${objs.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`, 'latin1');
}

const http1 = {
  'users/login'(p) {
    const mob = latin(p.mobile);
    if (!mobileOk(mob)) return {status: '0', detail: 'شماره موبایل اشتباه است.'};
    const m = member(mob);
    sms(mob, `کد ورود شما: ${loginCode(m)}`, {code: m.code});
    return {status: '1', detail: `کد تایید به شماره ${mob} پیامک شد.`};
  },
  'users/login_confirm'(p) {
    const m = byMobile(latin(p.mobile));
    if (!m || !m.code || m.code !== latin(p.code) || m.code_until < Date.now()) return {status: '0', detail: 'کد وارد شده اشتباه است.'};
    m.code = null;
    if (p.client_information) m.client = p.client_information;
    return {status: '1', detail: 'خوش آمدید.', Token: issue(m), has_completed_signup_form: m.has_completed_signup_form};
  },
  'users/login_send_call'(p) {
    const m = byMobile(latin(p.mobile));
    if (!m) return {status: '0', detail: 'ابتدا کد ورود را درخواست کنید.'};
    sms(m.mobile, `کد ورود شما: ${m.code || loginCode(m)}`, {code: m.code, kind: 'call'});
    return {status: '1', detail: 'تا لحظاتی دیگر کد با تماس صوتی اعلام می شود.'};
  },
  'members/login_call_support': () => ({status: '1', detail: {callcenter: D.support_phone}}),
  'members/nologin_call_support': () => ({status: '1', detail: {callcenter: D.support_phone}}),
  'users/refertext': () => ({status: '1', detail: D.refer_text}),
  'users/newuser_set_refer'(p) {
    const m = byToken(p.token);
    if (!m) return {status: '0', detail: 'توکن نامعتبر است.'};
    const ref = p.referral_mobile && byMobile(latin(p.referral_mobile));
    if (p.referral_mobile && (!ref || ref === m)) return {status: '0', detail: 'شماره معرف پیدا نشد.'};
    const [first, ...rest] = String(p.name || '').trim().split(/\s+/);
    Object.assign(m, {firstname: first || m.firstname, lastname: rest.join(' ') || m.lastname, codemelli: latin(p.national_code || m.codemelli), has_completed_signup_form: true});
    m.surveys.signup = {items: arr(p.survey).map(x => x.item), at: new Date()};
    if (ref) {
      m.referrer = ref._id;
      ref.referrals.push({name: m.mobile, member: m._id, at: new Date()});
      book(ref, 'points', {in: true, amount: D.referral_points, description: `معرفی ${m.mobile}`});
      book(m, 'points', {in: true, amount: D.referral_points, description: `معرف: ${ref.mobile}`});
    }
    return {status: '1', detail: 'ثبت نام شما کامل شد.'};
  },
  'users/gettoken'(p) {
    const m = byMobile(latin(p.username));
    if (!m || !m.password || m.password !== String(p.password)) return {status: '0', detail: 'نام کاربری یا رمز عبور اشتباه است.'};
    return {status: '1', detail: 'خوش آمدید.', Token: issue(m)};
  },
  'users/signup'(p) {
    const mob = latin(p.mobile);
    if (!mobileOk(mob) || !p.password) return {status: '0', detail: 'شماره موبایل یا رمز عبور اشتباه است.'};
    if (byMobile(mob) && byMobile(mob).password) return {status: '0', detail: 'این شماره قبلا ثبت نام کرده است.'};
    member(mob).password = String(p.password);
    sms(mob, 'ثبت نام شما انجام شد.');
    return {status: '1', detail: 'ثبت نام انجام شد.'};
  },
  'users/forgotpassword'(p) {
    const m = byMobile(latin(p.mobile));
    if (!m) return {status: '0', detail: 'این شماره ثبت نشده است.'};
    m.temp_pass = code6();
    sms(m.mobile, `رمز موقت شما: ${m.temp_pass}`, {code: m.temp_pass});
    return {status: '1', detail: 'رمز موقت پیامک شد.'};
  },
  'users/resetpassword'(p) {
    const m = byMobile(latin(p.mobile));
    if (!m || !m.temp_pass || m.temp_pass !== latin(p.temp_pass) || !p.new_password) return {status: '0', detail: 'رمز موقت اشتباه است.'};
    m.password = String(p.new_password); m.temp_pass = null;
    return {status: '1', detail: 'رمز عبور تغییر کرد.'};
  },
  get_load_requests_nologin: p => page(S.loads.filter(L => (tick(L), L.status === '0')), p.page),
  get_load_bits_nologin: p => liveBids({_id: p.load_id}).reverse().map(bidJSON),
  get_load_requests_counts: () => String(S.loads.filter(L => (tick(L), L.status === '0')).length),
  'users/get_app_ads_nologin': () => ({status: '1', data: D.ads})
};
http1['users/gettokenforadmins'] = http1['users/gettoken'];

const actions = {
  driver_bid(p) {
    if (!p.mobile) return {status: '0', detail: 'mobile needed'};
    const L = S.loads.find(x => x._id === p.load_id), dr = driver({vehicle: L && L.vehicle, type: L && L.vtype, ...p});
    if (!L || !['0', '-1', '-3'].includes((tick(L), L.status))) return {status: '0', detail: 'load is not open'};
    if (seeking(L)) {
      if (!L.instant.confirms.includes(dr._id)) L.instant.confirms.push(dr._id);
      L.history.push({message: `راننده ${dr.firstname} ${dr.lastname} آماده است.`, color: 'green'});
      if (L.instant.confirms.length - 1 === L.instant.idx) offerInstant(L);
      // the owner's waiting screen hears of each driver who confirms (its next-driver button)
      io.to('m' + L.owner).emit('response_instant_request_status', instantStatus(L));
      return {status: '1', detail: 'confirmed', driver_id: dr._id};
    }
    let b = S.bids.find(x => x.load === L._id && x.driver === dr._id && !x.cancelled), type = b ? 'update' : 'insert';
    if (!b) S.bids.push(b = {_id: id(), load: L._id, driver: dr._id, at: new Date()});
    Object.assign(b, {price: num(p.price, L.suggested_price), edited: new Date(), more_detail: p.more_detail || '', is_on_return: yes(p.is_on_return),
      request_barname: yes(p.request_barname), request_insurance: L.request_insurance});
    io.to('members').emit('bit_stream', {type, data: [bidJSON(b)]});
    io.to('members').emit('load_stream', {type: 'update', data: [loadJSON(L)]});
    if (type === 'insert') message(S.members[L.owner], 'پیشنهاد جدید', `پیشنهاد ${b.price} تومان برای بار ${L.idp}`);
    return {status: '1', detail: type, bit_id: b._id, driver_id: dr._id};
  },
  // the server's clock: the driver search of an instant load ends now, as when its window runs out
  end_instant_search(p) {
    const L = S.loads.find(x => x._id === p.load_id);
    if (!L || !seeking(L)) return {status: '0', detail: 'load is not searching'};
    L.instant.expires = Date.now() - 1;
    searchEnds(L);
    return {status: '1', detail: L.status};
  },
  driver_cancel_bid(p) {
    const b = S.bids.find(x => x._id === p.bit_id && !x.cancelled);
    if (!b) return {status: '0', detail: 'no such bid'};
    b.cancelled = true;
    io.to('members').emit('bit_stream', {type: 'cancel', data: [{_id: b._id, _load_id: b.load}]});
    return {status: '1', detail: 'cancelled'};
  },
  driver_accept(p) {
    const L = S.loads.find(x => x._id === p.load_id);
    if (!L || L.status !== '1') return {status: '0', detail: 'load has no candidate'};
    L.driver = L.candidate.driver;
    const dr = S.drivers[L.driver];
    setStatus(L, '2', `راننده ${dr.firstname} ${dr.lastname} آمادگی خود را اعلام کرد.`, 'green');
    return {status: '1', detail: L.status};
  },
  // back office: support assigns a driver (by bit_id, or by the driver's mobile) to an open load; the
  // member's prepayment is settled by the back office, not through the app
  assign_driver(p) {
    const b = p.bit_id && S.bids.find(x => x._id === p.bit_id && !x.cancelled), L = S.loads.find(x => x._id === (b ? b.load : p.load_id));
    if (!L || !['-1', '-3', '0', '1', '5'].includes(L.status) || !(b || p.mobile)) return {status: '0', detail: 'open load_id with bit_id or mobile needed'};
    const dr = b ? S.drivers[b.driver] : driver({vehicle: L.vehicle, type: L.vtype, ...p});
    Object.assign(L, {driver: dr._id, won_price: b ? b.price : num(p.price, L.suggested_price)});
    L.prepaid = commission(L.won_price);
    setStatus(L, '2', `پشتیبانی راننده ${dr.firstname} ${dr.lastname} را برای بار تعیین کرد.`, 'green');
    return {status: '1', detail: L.status, driver_id: dr._id};
  },
  driver_pickup: p => driverMove(p, '2', '3', 'راننده بار را بارگیری کرد.'),
  driver_deliver: p => driverMove(p, '3', '4', 'راننده بار را تحویل داد.'),
  driver_location(p) {
    if (!p.mobile) return {status: '0', detail: 'mobile needed'};
    const dr = driver(p);
    if (!dr.loc) return {status: '0', detail: 'lat and long needed'};
    for (const L of S.loads.filter(x => x.driver === dr._id && ['2', '3'].includes(x.status)))
      io.to('m' + L.owner).emit('my_loads_location', {lat: dr.loc.lat, lng: dr.loc.long, load_id: L._id, date_persian_relative: rel(dr.loc.at)});
    return {status: '1', detail: 'ok', driver_id: dr._id};
  },
  answer_ticket(p) {
    const t = S.tickets.find(x => x._id === p.ticket_id);
    if (!t || !p.answer) return {status: '0', detail: 'ticket_id and answer needed'};
    t.answers.push({answer: p.answer, voice: p.voice || undefined, admin: p.admin || 'پشتیبانی', at: new Date()});
    t.status = yes(p.close) ? 2 : 1;
    message(S.members[t.owner], 'پاسخ تیکت', `به تیکت «${t.title}» پاسخ داده شد.`, true);
    return {status: '1', detail: 'answered'};
  },
  send_message(p) {
    const m = byMobile(latin(p.mobile));
    if (!m || !p.content) return {status: '0', detail: 'mobile and content needed'};
    message(m, p.title || 'پیام پشتیبانی', p.content, true, p.link_url ? [{action: p.link_action || 'مشاهده', url: p.link_url}] : []);
    return {status: '1', detail: 'sent'};
  },
  // support pushes a short notice (type 1: done, 0: refused) to the member's open connections
  notice(p) {
    const m = byMobile(latin(p.mobile));
    if (!m || !p.message) return {status: '0', detail: 'mobile and message needed'};
    io.to('m' + m._id).emit('response_notif', {type: num(p.type, 1), message: p.message});
    return {status: '1', detail: 'sent'};
  },
  verify_member(p) {
    const m = byMobile(latin(p.mobile));
    if (!m) return {status: '0', detail: 'no such member'};
    m.status = num(p.status, 1);
    return {status: '1', detail: D.member_statuses[m.status]};
  },
  sms_outbox: p => S.sms.filter(x => !p.mobile || x.mobile === latin(p.mobile)),
  // the member's connection is lost (network or server down) for the given seconds
  outage(p) {
    const m = byMobile(latin(p.mobile));
    if (!m) return {status: '0', detail: 'no such member'};
    m.down_until = Date.now() + num(p.seconds, 5) * 1000;
    // the connection drops at once, as when the network goes: no close handshake
    Object.values(io.sockets.sockets).filter(s => s.member === m).forEach(s => (s.conn.transport.socket ? s.conn.transport.socket.terminate() : s.conn.close()));
    return {status: '1', detail: 'down'};
  },
  // a new app version is published; notify 1 makes the update mandatory
  publish_app_version(p) {
    D.terms.app_version = num(p.version, D.terms.app_version);
    D.terms.app_notify_update = num(p.notify);
    return {status: '1', detail: String(D.terms.app_version)};
  },
  // support books a transfer it has received (e.g. a bank receipt the member sent) on the member's account
  credit_account(p) {
    const m = byMobile(latin(p.mobile)), amount = num(latin(p.amount));
    if (!m || !(amount > 0)) return {status: '0', detail: 'mobile and a positive amount needed'};
    book(m, 'transactions', {in: true, amount, description: p.description || 'واریز توسط پشتیبانی'});
    return {status: '1', detail: String(balance(m))};
  }
};
function driverMove(p, from, to, text) {
  const L = S.loads.find(x => x._id === p.load_id);
  if (!L || L.status !== from) return {status: '0', detail: `load is not in status ${from}`};
  setStatus(L, to, text, 'green');
  return {status: '1', detail: to};
}

function web(req, res) {
  base(req.headers);
  const url = new URL(req.url, 'http://x'), route1 = decodeURIComponent(url.pathname).replace(/^\/+|\/+$/g, ''), chunks = [];
  req.on('data', c => chunks.push(c));
  req.on('end', () => {
    const buf = Buffer.concat(chunks), ct = req.headers['content-type'] || '';
    let p = Object.fromEntries(url.searchParams);
    try {
      if (/multipart/.test(ct)) p = {...p, ...multipart(buf, ct)};
      else if (/urlencoded/.test(ct)) p = {...p, ...qs.parse(buf.toString())};
      else if (buf.length) p = {...p, ...JSON.parse(buf.toString())};
    } catch (e) { return send(res, 400, {status: '0', detail: 'bad body'}); }
    const media = /^(uploaded_[a-z_]+|images|pdfs)\/(.+?)(\.[a-z0-9]+)?$/.exec(route1);
    if (media && req.method === 'GET') {
      const f = S.files[media[2]], L = media[1] === 'pdfs' && S.loads.find(x => x._id === media[2] && x.driver);
      if (L) return send(res, 200, waybill(L), 'application/pdf');
      if (f && (f.dir === media[1] || media[1] === 'images')) return send(res, 200, f.data, f.type);
      return /voices|pdfs/.test(media[1]) ? send(res, 404, {status: '0', detail: 'not found'}) : send(res, 200, placeholder(), 'image/png');
    }
    if (req.method === 'POST' && /upload/.test(route1)) {
      const file = Object.values(p).find(x => x && x.data);
      if (!file) return send(res, 400, {status: '0', detail: 'multipart field "file" needed'});
      const fid = id(), kind = route1.replace(/upload(ed)?/g, ''), dir = /^uploaded_[a-z_]+$/.test(route1) ? route1 : (DIRS.find(([re]) => re.test(kind)) || [0, 'uploaded_documents'])[1];
      S.files[fid] = {dir, data: file.data, type: /voices/.test(dir) ? 'audio/mp4' : 'image/jpeg', name: file.filename};
      return send(res, 200, {status: '1', detail: fid, file: fid, url: `${dir}/${fid}${/voices/.test(dir) ? '.m4a' : '.jpg'}`});
    }
    if (route1.startsWith('_actions/')) {
      const a = actions[route1.slice(9)];
      return a ? send(res, 200, a(p)) : send(res, 404, {status: '0', detail: 'unknown action'});
    }
    if (http1[route1]) { const r = http1[route1](p); return send(res, 200, r, typeof r === 'string' ? 'text/plain; charset=utf-8' : undefined); }
    if (/^(deposit|link_to_pay|online_payment)$/.test(route1))
      return page1(res, 'درگاه پرداخت', `درگاه پرداخت در دسترس نیست؛ مبلغ ${latin(p.amount || 0).replace(/\D/g, '') || 0} تومان پرداخت نشد و هیچ مبلغی به حساب شما اضافه نشد.`);
    if (route1 === 'mellatInsuranceTerms') return page1(res, 'شرایط بیمه', D.insurance.description);
    if (route1 === 'clubdetails' || route1.startsWith('club/')) {
      const m = byToken(route1.slice(5));
      return page1(res, 'باشگاه مشتریان', m ? `امتیاز شما: ${points(m)}` : D.terms.reward_text.member.text);
    }
    send(res, 404, {status: '0', detail: 'not found'});
  });
}

server.listen(+process.env.PORT || 8765, () => console.log(`backend stand-in on port ${server.address().port}`));
